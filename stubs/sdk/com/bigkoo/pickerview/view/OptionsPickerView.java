// Small replacement of Android-PickerView (not served): OptionsPickerView, one wheel of items.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private NumberPicker wheel;

    public OptionsPickerView(Context context, Options options, OnOptionsSelectListener listener) {
        super(context, options);
        this.listener = listener;
    }

    public void setPicker(List<T> items) {
        wheels.removeAllViews();
        String[] shown = new String[Math.max(1, items.size())];
        // Items are shown with String.valueOf, unlike the library, which shows getPickerViewText()
        // for items implementing IPickerViewData.
        for (int i = 0; i < items.size(); i++) shown[i] = String.valueOf(items.get(i));
        if (items.isEmpty()) shown[0] = "";
        wheel = addWheel(0, shown.length - 1, 0, shown);
    }

    public void setSelectOptions(int option1) {
        if (wheel != null) wheel.setValue(Math.max(0, Math.min(wheel.getMaxValue(), option1)));
    }

    @Override public void returnData() {
        if (listener != null && wheel != null) listener.onOptionsSelect(wheel.getValue(), 0, 0, submitView);
    }
}
