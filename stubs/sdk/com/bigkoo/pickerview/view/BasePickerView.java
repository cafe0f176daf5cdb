// Small replacement of Android-PickerView (com.contrarywind:Android-PickerView, not served):
// BasePickerView. A dialog with a top bar (cancel, title, submit) over a row of wheels, each a
// platform NumberPicker; the builders set the texts and colours their callers use.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.R;

public abstract class BasePickerView {
    /** The options a builder collects (the members its callers set). */
    public static class Options {
        public String title = "", submit = "OK", cancel = "Cancel";
        public int submitColor = Color.BLUE, cancelColor = Color.BLACK, titleColor = Color.BLACK;
        public int titleBgColor = Color.WHITE, bgColor = Color.WHITE, textColorCenter = Color.BLACK;
        public int textColorOut = Color.GRAY, dividerColor = Color.LTGRAY, contentSize = 18, titleSize = 18;
        public int itemsVisible = 5, gravity = Gravity.CENTER;
        public float lineSpacing = 1.6f;
        public boolean cyclic, cancelable = true, dialog;
    }

    protected final Context context;
    protected final Options options;
    protected final LinearLayout wheels;
    private final Dialog dialog;
    private final LinearLayout root;
    protected final TextView submitView;

    protected BasePickerView(Context context, Options options) {
        this.context = context;
        this.options = options;
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(options.bgColor);
        LinearLayout bar = new LinearLayout(context);
        bar.setId(R.id.rv_topbar);
        bar.setBackgroundColor(options.titleBgColor);
        TextView cancel = text(options.cancel, options.cancelColor, options.titleSize - 4);
        TextView title = text(options.title, options.titleColor, options.titleSize);
        submitView = text(options.submit, options.submitColor, options.titleSize - 4);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(submitView);
        wheels = new LinearLayout(context);
        wheels.setGravity(options.gravity);
        root.addView(bar);
        root.addView(wheels);
        // Always a Dialog here, whatever options.dialog says, unlike the library, which shows a
        // non-dialog picker as an overlay added to the activity's decor view.
        dialog = new Dialog(context);
        dialog.setContentView(root);
        dialog.setCancelable(options.cancelable);
        dialog.setCanceledOnTouchOutside(options.cancelable);
        cancel.setOnClickListener(v -> dismiss());
        submitView.setOnClickListener(v -> {
            returnData();
            dismiss();
        });
    }

    private TextView text(String s, int color, int size) {
        TextView t = new TextView(context);
        t.setText(s);
        t.setTextColor(color);
        t.setTextSize(size);
        t.setGravity(Gravity.CENTER);
        t.setPadding(24, 24, 24, 24);
        return t;
    }

    protected NumberPicker addWheel(int min, int max, int value, String[] labels) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setDisplayedValues(labels);
        wheel.setValue(Math.max(min, Math.min(max, value)));
        wheel.setWrapSelectorWheel(options.cyclic);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    /** Hands the selection to the builder's listener (the submit button). */
    public abstract void returnData();

    public View findViewById(int id) { return root.findViewById(id); }

    public void show() { dialog.show(); }

    public void dismiss() { dialog.dismiss(); }

    public boolean isShowing() { return dialog.isShowing(); }
}
