/*
 * Collects property animations for a single view and plays them together. Each alpha or scale call
 * appends holders to a shared list, and the setters store timing and callbacks. start() reads all
 * of that into a fresh ObjectAnimator, starts it and returns it. The builder can be started again,
 * and each call gives a new animator built from the state at that moment.
 */
package animator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A small builder over ObjectAnimator: alpha and scale of one view, with duration, repeats and
 * start/end actions.
 */
public class PulseAnimator {
    private final View view;
    /**
     * Holders accumulate in call order and nothing removes them, so values added before one
     * start() are also played by any later start().
     */
    private final List<PropertyValuesHolder> values = new ArrayList<>();
    /**
     * Defaults are 300 ms, restart mode, zero repeats so the animation plays once, and no delay.
     */
    private long duration = 300;
    private int repeatMode = ObjectAnimator.RESTART;
    private int repeatCount;
    private long startDelay;
    private Runnable onStart;
    private Runnable onEnd;

    private PulseAnimator(View view) {
        this.view = view;
    }

    public static PulseAnimator animate(View view) {
        return new PulseAnimator(view);
    }

    public static PulseAnimator with(View view) {
        return animate(view);
    }

    public static PulseAnimator of(View view) {
        return animate(view);
    }

    public PulseAnimator alpha(float... alpha) {
        values.add(PropertyValuesHolder.ofFloat(View.ALPHA, alpha));
        return this;
    }

    /** Both axes. */
    public PulseAnimator scale(float... scale) {
        // Both axes get the same keyframes, so scale(1f, 1.2f, 1f) grows and shrinks width and
        // height together.
        values.add(PropertyValuesHolder.ofFloat(View.SCALE_X, scale));
        values.add(PropertyValuesHolder.ofFloat(View.SCALE_Y, scale));
        return this;
    }

    public PulseAnimator duration(long duration) {
        this.duration = duration;
        return this;
    }

    public PulseAnimator repeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
        return this;
    }

    public PulseAnimator repeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
        return this;
    }

    public PulseAnimator startDelay(long startDelay) {
        this.startDelay = startDelay;
        return this;
    }

    public PulseAnimator onStart(Runnable onStart) {
        this.onStart = onStart;
        return this;
    }

    public PulseAnimator onEnd(Runnable onEnd) {
        this.onEnd = onEnd;
        return this;
    }

    public ObjectAnimator start() {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, values.toArray(new PropertyValuesHolder[0]));
        animator.setDuration(duration);
        animator.setRepeatMode(repeatMode);
        animator.setRepeatCount(repeatCount);
        animator.setStartDelay(startDelay);
        // The listener reads onStart and onEnd from the fields when each event fires, not when
        // start() is called. A later onEnd(...) on this builder therefore still takes effect for
        // an animator that is already running.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (onStart != null) {
                    onStart.run();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (onEnd != null) {
                    onEnd.run();
                }
            }
        });
        animator.start();
        return animator;
    }
}
