// Small replacement of Android-PickerView (com.contrarywind:Android-PickerView, not served):
// TimePickerBuilder with the setters the app calls. See view.BasePickerView.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.BasePickerView;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {
    private final Context context;
    private final OnTimeSelectListener listener;
    private final BasePickerView.Options o = new BasePickerView.Options();
    private boolean[] type = {true, true, true, false, false, false};
    private Calendar date, start, end;
    private String[] labels;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder setType(boolean[] type) { this.type = type; return this; }
    public TimePickerBuilder setDate(Calendar date) { this.date = date; return this; }
    public TimePickerBuilder setRangDate(Calendar start, Calendar end) { this.start = start; this.end = end; return this; }
    public TimePickerBuilder setLabel(String y, String m, String d, String h, String min, String s) {
        labels = new String[]{y, m, d, h, min, s};
        return this;
    }
    public TimePickerBuilder setTitleText(String s) { o.title = s; return this; }
    public TimePickerBuilder setSubmitText(String s) { o.submit = s; return this; }
    public TimePickerBuilder setCancelText(String s) { o.cancel = s; return this; }
    public TimePickerBuilder setSubmitColor(int c) { o.submitColor = c; return this; }
    public TimePickerBuilder setCancelColor(int c) { o.cancelColor = c; return this; }
    public TimePickerBuilder setTitleColor(int c) { o.titleColor = c; return this; }
    public TimePickerBuilder setTitleBgColor(int c) { o.titleBgColor = c; return this; }
    public TimePickerBuilder setBgColor(int c) { o.bgColor = c; return this; }
    public TimePickerBuilder setTextColorCenter(int c) { o.textColorCenter = c; return this; }
    public TimePickerBuilder setTextColorOut(int c) { o.textColorOut = c; return this; }
    public TimePickerBuilder setDividerColor(int c) { o.dividerColor = c; return this; }
    public TimePickerBuilder setContentTextSize(int sp) { o.contentSize = sp; return this; }
    public TimePickerBuilder setTitleSize(int sp) { o.titleSize = sp; return this; }
    public TimePickerBuilder setItemVisibleCount(int n) { o.itemsVisible = n; return this; }
    public TimePickerBuilder setLineSpacingMultiplier(float f) { o.lineSpacing = f; return this; }
    public TimePickerBuilder setGravity(int g) { o.gravity = g; return this; }
    public TimePickerBuilder isCyclic(boolean b) { o.cyclic = b; return this; }
    public TimePickerBuilder setOutSideCancelable(boolean b) { o.cancelable = b; return this; }
    public TimePickerBuilder isDialog(boolean b) { o.dialog = b; return this; }

    public TimePickerView build() {
        return new TimePickerView(context, o, listener, type, date, start, end, labels);
    }
}
