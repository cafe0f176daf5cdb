/*
 * One video: its id, URL, cover, size and duration.
 */
package com.zallefen.app.data;

public class Video {
    public long id;
    public String video_url;
    public String cover_url;
    public int width;
    public int height;
    public int duration;
}
