// Small replacement of Android-PickerView (com.contrarywind:Android-PickerView, not served):
// OptionsPickerBuilder with the setters the app calls. See view.BasePickerView.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.BasePickerView;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final BasePickerView.Options o = new BasePickerView.Options();

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setSubmitText(String s) { o.submit = s; return this; }
    public OptionsPickerBuilder setCancelText(String s) { o.cancel = s; return this; }
    public OptionsPickerBuilder setSubmitColor(int c) { o.submitColor = c; return this; }
    public OptionsPickerBuilder setCancelColor(int c) { o.cancelColor = c; return this; }
    public OptionsPickerBuilder setTitleBgColor(int c) { o.titleBgColor = c; return this; }
    public OptionsPickerBuilder setBgColor(int c) { o.bgColor = c; return this; }
    public OptionsPickerBuilder setTextColorCenter(int c) { o.textColorCenter = c; return this; }
    public OptionsPickerBuilder setTextColorOut(int c) { o.textColorOut = c; return this; }
    public OptionsPickerBuilder setDividerColor(int c) { o.dividerColor = c; return this; }
    public OptionsPickerBuilder setContentTextSize(int sp) { o.contentSize = sp; return this; }
    public OptionsPickerBuilder setTitleSize(int sp) { o.titleSize = sp; return this; }
    public OptionsPickerBuilder setItemVisibleCount(int n) { o.itemsVisible = n; return this; }
    public OptionsPickerBuilder setLineSpacingMultiplier(float f) { o.lineSpacing = f; return this; }

    public <T> OptionsPickerView<T> build() { return new OptionsPickerView<>(context, o, listener); }
}
