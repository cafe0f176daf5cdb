/*
 * Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer): the playback listener.
 */
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    void onFinished();

    default void onRepeat() {
    }

    void onStep(int frame, double percentage);
}
