// Small replacement of Android-PickerView (not served): OnTimeSelectListener. See view.BasePickerView.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
