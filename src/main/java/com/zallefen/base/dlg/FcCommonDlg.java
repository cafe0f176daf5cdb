/*
 * Builds a dialog with no title and a transparent window background, and forwards its show and
 * dismiss events to one listener. The listener is attached by setCustomView, which every content
 * setter ends in. It gets onCreated, onBindView and onBind at once, onShow on each show, and
 * onDismissed, onUnbindView and onDismiss on each dismiss, in that order. The setters return this
 * for chaining, and build returns the same object.
 */
package com.zallefen.base.dlg;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

/**
 * A plain dialog without title whose content is a given view or layout. The listener hears
 * when the content is bound, shown and dismissed.
 */
public class FcCommonDlg extends Dialog {

    /**
     * Holds one listener: a later content setter replaces it, and null stops every callback.
     */
    private DialogListener listener;

    /** Every method is optional: bind-time ones run once the content is set. */
    public interface DialogListener {
        default void onCreated(@NonNull Dialog dialog) {
        }

        default void onBindView(@NonNull Dialog dialog) {
        }

        default void onBind(@NonNull Dialog dialog) {
        }

        default void onShow(@NonNull Dialog dialog) {
        }

        default void onDismissed(@NonNull Dialog dialog) {
        }

        default void onUnbindView(@NonNull Dialog dialog) {
        }

        default void onDismiss(@NonNull Dialog dialog) {
        }
    }

    public FcCommonDlg(Context context) {
        super(context);
        // Must come before any content is set, because the window feature request is refused after
        // that.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            // Lets the content view's own background and corners show through.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Reads the field when the dialog is shown, so a listener set after construction is still
        // called.
        setOnShowListener(d -> {
            if (listener != null) {
                listener.onShow(this);
            }
        });
        setOnDismissListener(d -> {
            if (listener != null) {
                listener.onDismissed(this);
                listener.onUnbindView(this);
                listener.onDismiss(this);
            }
        });
    }

    public FcCommonDlg setCustomView(View view, DialogListener listener) {
        // The content is set before the listener is stored and called, so the bind callbacks can
        // find views through the dialog.
        setContentView(view);
        this.listener = listener;
        if (listener != null) {
            listener.onCreated(this);
            listener.onBindView(this);
            listener.onBind(this);
        }
        return this;
    }

    public FcCommonDlg setContentView(View view, DialogListener listener) {
        return setCustomView(view, listener);
    }

    public FcCommonDlg setContentLayout(int layoutId, DialogListener listener) {
        // Inflated with no parent, so the layout params on the root of the XML are not applied.
        return setCustomView(LayoutInflater.from(getContext()).inflate(layoutId, null), listener);
    }

    public FcCommonDlg setContent(int layoutId, DialogListener listener) {
        return setContentLayout(layoutId, listener);
    }

    public Dialog build() {
        return this;
    }

    /** Centred, as wide as the screen less a margin. */
    public void setupWindow() {
        Window window = getWindow();
        if (window != null) {
            // On a screen 1080 px wide at density 3, the width is 1080 - 144 = 936 px. The
            // constructor does not call this; subclasses or callers do.
            window.setLayout(getContext().getResources().getDisplayMetrics().widthPixels - dp2px(48), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private int dp2px(float dp) {
        return Math.round(dp * getContext().getResources().getDisplayMetrics().density);
    }
}
