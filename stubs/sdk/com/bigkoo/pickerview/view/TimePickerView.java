// Small replacement of Android-PickerView (not served): TimePickerView, wheels for the calendar
// fields the builder's type enables (year, month, day, hours, minutes, seconds), kept in range.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final OnTimeSelectListener listener;
    private final Calendar date, start, end;
    private final NumberPicker[] pickers = new NumberPicker[6];

    public TimePickerView(Context context, Options options, OnTimeSelectListener listener, boolean[] type,
                          Calendar date, Calendar start, Calendar end, String[] labels) {
        super(context, options);
        this.listener = listener;
        this.date = date == null ? Calendar.getInstance() : (Calendar) date.clone();
        this.start = start;
        this.end = end;
        for (int i = 0; i < 6; i++) {
            if (!type[i]) continue;
            int f = FIELDS[i];
            // The day wheel keeps the day range of the starting date, unlike the library, which
            // updates the day count when the year or month wheel changes.
            int min = f == Calendar.YEAR ? (start != null ? start.get(f) : 1900) : this.date.getActualMinimum(f);
            int max = f == Calendar.YEAR ? (end != null ? end.get(f) : 2100) : this.date.getActualMaximum(f);
            int shift = f == Calendar.MONTH ? 1 : 0;
            String[] shown = new String[max - min + 1];
            String label = labels != null && labels[i] != null ? labels[i] : "";
            for (int v = min; v <= max; v++) shown[v - min] = (v + shift) + label;
            pickers[i] = addWheel(min, max, this.date.get(f), shown);
        }
    }

    /** The selected time, clamped into the range. */
    public Calendar getSelected() {
        Calendar c = (Calendar) date.clone();
        for (int i = 0; i < 6; i++) if (pickers[i] != null) c.set(FIELDS[i], pickers[i].getValue());
        if (start != null && c.before(start)) c = (Calendar) start.clone();
        if (end != null && c.after(end)) c = (Calendar) end.clone();
        return c;
    }

    public void setDate(Calendar c) {
        for (int i = 0; i < 6; i++) if (pickers[i] != null) pickers[i].setValue(c.get(FIELDS[i]));
    }

    @Override public void returnData() {
        if (listener != null) listener.onTimeSelect(getSelected().getTime(), submitView);
    }
}
