/*
 * Builds a dialog's content in code and stacks it vertically on white: optional title and message
 * text, one button per item, an optional destructive button and a cancel button. Every button
 * dismisses the dialog when clicked and then reports its index to the listener, passing the dialog
 * as the token. With the ActionSheet style the window is pinned to the bottom and stretched to
 * full width. With Alert the window keeps its default placement.
 */
package actionsheet;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallefen.base.dlg.FcCommonDlg;

/**
 * A sheet of buttons at the bottom of the screen, one per item, plus a cancel button. Picking
 * an item closes the sheet and tells the listener its index.
 */
public class ActionSheetDialog extends FcCommonDlg {

    public enum ActionSheetStyle { ActionSheet, Alert }

    public ActionSheetDialog(String title, String message, String cancelText, String[] items, String destructiveText,
                             Context context, ActionSheetStyle style, ActionSheetListener listener) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        if (title != null) {
            root.addView(text(context, title));
        }
        if (message != null) {
            root.addView(text(context, message));
        }
        // Items get indexes 0 to items.length - 1 in order, and items must not be null because its
        // length is read. The destructive button takes the next index, so with three items it
        // reports 3, while cancel reports -1.
        for (int i = 0; i < items.length; i++) {
            root.addView(button(context, items[i], i, listener));
        }
        if (destructiveText != null) {
            root.addView(button(context, destructiveText, items.length, listener));
        }
        root.addView(button(context, cancelText, -1, listener));
        setContentView(root);
        Window window = getWindow();
        if (window != null && style == ActionSheetStyle.ActionSheet) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }

    private static TextView text(Context context, String s) {
        TextView view = new TextView(context);
        view.setText(s);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private Button button(Context context, String s, int which, ActionSheetListener listener) {
        Button button = new Button(context);
        button.setText(s);
        // dismiss() runs before the callback, so the listener hears about an already closing
        // dialog; with a null listener the click still closes it.
        button.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onSelected(this, which);
            }
        });
        return button;
    }
}
