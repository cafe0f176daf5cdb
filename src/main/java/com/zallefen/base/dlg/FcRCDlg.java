package com.zallefen.base.dlg;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import dialog.ConfirmDialog;

/**
 * A one-button message dialog, optionally with a text field (a report reason, say).
 */
public class FcRCDlg extends ConfirmDialog {
    private final EditText input;

    public FcRCDlg(Context context) {
        super(context);
        input = new EditText(context);
        input.setVisibility(View.GONE);
        root.addView(input, 2);
        hideCancelButton();
    }

    public FcRCDlg setTitleText(String title) {
        setTitle(title);
        return this;
    }

    public FcRCDlg setShowInput(boolean show) {
        input.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public String getInputText() {
        return input.getText().toString().trim();
    }

    public FcRCDlg setConfirmButton(String text, View.OnClickListener listener) {
        setConfirmText(text);
        setOnConfirmClickListener(listener);
        return this;
    }

    public FcRCDlg setButton(String text, View.OnClickListener listener) {
        return setConfirmButton(text, listener);
    }

    /** Nothing left to set up: the dialog is ready to show. */
    public FcRCDlg prepare() {
        return this;
    }
}
