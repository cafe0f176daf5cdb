/*
 * Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer): the view that plays an animation.
 * No frames are drawn: while it plays the view shows one plain shape (pink, the gift colour); a play
 * lasts one second per loop, then the callback hears onFinished.
 */
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private static final long LOOP_MS = 1000;
    private SVGAVideoEntity videoItem;
    private int loops;
    private boolean clearsAfterStop = true;
    private SVGACallback callback;
    private boolean animating;
    private final Runnable finish = this::onPlayEnd;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
    }

    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public boolean getClearsAfterStop() {
        return clearsAfterStop;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public boolean isAnimating() {
        return animating;
    }

    /** Plays the item set; loops of 0 or less repeat until stopAnimation. */
    public void startAnimation() {
        if (videoItem == null) {
            return;
        }
        removeCallbacks(finish);
        animating = true;
        setImageDrawable(new ColorDrawable(0x80FF53B4));
        if (loops > 0) {
            postDelayed(finish, LOOP_MS * loops);
        }
    }

    public void stopAnimation() {
        removeCallbacks(finish);
        boolean was = animating;
        animating = false;
        if (clearsAfterStop) {
            videoItem = null;
            setImageDrawable(null);
        }
        if (was && callback != null) {
            callback.onPause();
        }
    }

    private void onPlayEnd() {
        animating = false;
        if (clearsAfterStop) {
            videoItem = null;
            setImageDrawable(null);
        }
        if (callback != null) {
            callback.onFinished();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(finish);
        super.onDetachedFromWindow();
    }
}
