/*
 * Builds a confirm dialog in code: a white rounded card holds a title, a message and a
 * right-aligned row with cancel then confirm. Every setter returns the dialog so calls chain. The
 * many alias methods each delegate to setMessage, setConfirmText, setOnConfirmClickListener or
 * hideCancelButton. A listener set on a button replaces its dismiss, so it must call close or
 * dismiss itself if the dialog should go.
 */
package dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallefen.app.R;
import com.zallefen.base.dlg.FcCommonDlg;

/**
 * A message with a confirm button and an optional cancel button. Either button closes the
 * dialog unless its listener is set; a set listener decides.
 */
public class ConfirmDialog extends FcCommonDlg {
    protected final LinearLayout root;
    private final TextView titleView;
    private final TextView messageView;
    private final Button cancelButton;
    private final Button confirmButton;

    public ConfirmDialog(Context context) {
        super(context);
        // 20 dp in whole pixels: at density 3 it is 60 px. That is the card padding, half of it
        // (30) is the corner radius, and it spaces the message.
        int pad = Math.round(20 * context.getResources().getDisplayMetrics().density);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(pad / 2f);
        root.setBackground(bg);
        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(18);
        // Hidden until setTitle, so an untitled dialog takes no room for it.
        titleView.setVisibility(View.GONE);
        messageView = new TextView(context);
        messageView.setTextColor(Color.DKGRAY);
        // Half the padding above the message and the full padding below separate it from the title
        // and the buttons.
        messageView.setPadding(0, pad / 2, 0, pad);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        cancelButton = new Button(context);
        cancelButton.setText(R.string.zallefen_string_cancel);
        cancelButton.setOnClickListener(v -> dismiss());
        confirmButton = new Button(context);
        confirmButton.setText(R.string.zallefen_string_ok);
        confirmButton.setOnClickListener(v -> dismiss());
        // Added in this order, cancel sits left of confirm in the end-aligned row.
        buttons.addView(cancelButton);
        buttons.addView(confirmButton);
        root.addView(titleView);
        root.addView(messageView);
        root.addView(buttons);
        setContentView(root);
    }

    public ConfirmDialog setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    public ConfirmDialog setMessage(CharSequence message) {
        messageView.setText(message);
        return this;
    }

    public ConfirmDialog setContentText(CharSequence message) {
        return setMessage(message);
    }

    public ConfirmDialog setMessageText(CharSequence message) {
        return setMessage(message);
    }

    public ConfirmDialog setConfirmText(CharSequence text) {
        confirmButton.setText(text);
        return this;
    }

    public ConfirmDialog setPositiveText(CharSequence text) {
        return setConfirmText(text);
    }

    public ConfirmDialog setButtonText(CharSequence text) {
        return setConfirmText(text);
    }

    public ConfirmDialog setOnConfirmClickListener(View.OnClickListener listener) {
        // Replaces the default dismiss, so the dialog stays open unless the listener closes it; a
        // null listener makes a tap do nothing.
        confirmButton.setOnClickListener(listener);
        return this;
    }

    public ConfirmDialog setConfirmClickListener(View.OnClickListener listener) {
        return setOnConfirmClickListener(listener);
    }

    public ConfirmDialog setOnConfirmListener(View.OnClickListener listener) {
        return setOnConfirmClickListener(listener);
    }

    public ConfirmDialog setOnPositiveClick(View.OnClickListener listener) {
        return setOnConfirmClickListener(listener);
    }

    public ConfirmDialog setOnConfirmClick(View.OnClickListener listener) {
        return setOnConfirmClickListener(listener);
    }

    public ConfirmDialog setOnCancelClick(View.OnClickListener listener) {
        // Same replacement rule as the confirm button: the default dismiss is gone.
        cancelButton.setOnClickListener(listener);
        return this;
    }

    /** Only the confirm button. */
    public ConfirmDialog hideCancelButton() {
        // GONE removes the button from layout, so confirm alone sits at the end.
        cancelButton.setVisibility(View.GONE);
        return this;
    }

    public ConfirmDialog setSingleButtonMode() {
        return hideCancelButton();
    }

    /**
     * Same as dismiss, under another name.
     */
    public void close() {
        dismiss();
    }
}
