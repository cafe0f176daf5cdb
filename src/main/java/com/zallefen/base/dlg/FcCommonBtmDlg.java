/*
 * Pins the base dialog's window to the bottom edge at full width, with its height wrapping the
 * content, set up from its own constructor.
 */
package com.zallefen.base.dlg;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A {@link FcCommonDlg} along the bottom of the screen, full width.
 */
public class FcCommonBtmDlg extends FcCommonDlg {

    public FcCommonBtmDlg(Context context) {
        super(context);
        // Runs after the base constructor, so the transparent background and the no-title feature
        // are already in place.
        setupWindow();
    }

    @Override
    public void setupWindow() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
