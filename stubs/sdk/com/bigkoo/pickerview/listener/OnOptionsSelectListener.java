// Small replacement of Android-PickerView (not served): OnOptionsSelectListener. See view.BasePickerView.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
