/*
 * Draws a two-state switch as a rounded track with a white knob and keeps its opened flag. A tap
 * flips the flag itself only when no listener is set. Otherwise it reports the wanted direction,
 * and the listener must call setOpened to change what is drawn.
 */
package com.zallefen.base.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch. A tap asks the listener to toggle; the owner decides and calls setOpened.
 */
public class IosSwitchView extends View {
    public interface OnStateChangedListener {
        void toggleToOn(IosSwitchView view);

        void toggleToOff(IosSwitchView view);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean opened;
    private OnStateChangedListener listener;

    public IosSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With a listener set, a tap leaves opened unchanged, so the knob moves only through
        // setOpened.
        setOnClickListener(v -> {
            if (listener == null) {
                setOpened(!opened);
            } else if (opened) {
                listener.toggleToOff(this);
            } else {
                listener.toggleToOn(this);
            }
        });
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
        // invalidate schedules onDraw so the new state is painted.
        invalidate();
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        // resolveSize keeps the 48 by 28 dp default unless the parent's spec forces or caps it. At
        // density 2 that is 96 by 56 px.
        setMeasuredDimension(resolveSize((int) (48 * d), widthMeasureSpec), resolveSize((int) (28 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        paint.setColor(opened ? Color.rgb(0x5A, 0x5A, 0xDA) : Color.rgb(0xCC, 0xCC, 0xCC));
        canvas.drawRoundRect(0, 0, getWidth(), h, h / 2, h / 2, paint);
        paint.setColor(Color.WHITE);
        // The knob centre sits half the height in from the left or right edge, with a radius 2 px
        // under half the height. At 56 px high that is a 26 px radius, inset 2 px inside the
        // track.
        canvas.drawCircle(opened ? getWidth() - h / 2 : h / 2, h / 2, h / 2 - 2, paint);
    }
}
