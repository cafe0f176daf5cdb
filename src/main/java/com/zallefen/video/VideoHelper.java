package com.zallefen.video;

import com.zallefen.app.base.DateFormatUtil;

/** What follows a back press that the video player took (it left fullscreen). */
public class VideoHelper {
    /** Forgets the played positions, as VideoPlayActivity does at the same point. */
    public static void onBackPress() {
        DateFormatUtil.reset();
    }
}
