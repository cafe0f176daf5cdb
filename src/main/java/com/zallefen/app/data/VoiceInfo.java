/*
 * One voice clip: its id, URL and duration.
 */
package com.zallefen.app.data;

public class VoiceInfo {
    public long id;
    public String voice_url;
    public int duration;
}
