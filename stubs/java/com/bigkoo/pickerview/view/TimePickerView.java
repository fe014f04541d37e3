// Stand-in for Android-PickerView (com.bigkoo.pickerview): the date/time picker.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * One wheel per field switched on by setType (year, month, day, hour, minute, second). The
 * selection starts at the current time, stays within the range, and fields without a wheel keep
 * their value from the start time.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final PickerOptions options;
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private final Calendar current = Calendar.getInstance();
    private final Calendar start;
    private final Calendar end;

    public TimePickerView(PickerOptions options) {
        super(options);
        this.options = options;
        start = options.startDate != null ? options.startDate : bound(1900, Calendar.JANUARY, 1, 0, 0, 0);
        end = options.endDate != null ? options.endDate : bound(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        clamp();
        for (int i = 0; i < FIELDS.length; i++) {
            if (i < options.type.length && options.type[i]) {
                final int index = i;
                wheels[i] = addWheel(LABELS[i]);
                wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        onWheel(index, newVal);
                    }
                });
            }
        }
        refresh();
    }

    private static Calendar bound(int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day, hour, minute, second);
        return calendar;
    }

    private void clamp() {
        if (current.before(start)) {
            current.setTimeInMillis(start.getTimeInMillis());
        } else if (current.after(end)) {
            current.setTimeInMillis(end.getTimeInMillis());
        }
    }

    private void onWheel(int index, int value) {
        int day = current.get(Calendar.DAY_OF_MONTH);
        current.set(Calendar.DAY_OF_MONTH, 1);
        current.set(FIELDS[index], index == 1 ? value - 1 : value);
        if (index != 2) {
            current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        clamp();
        refresh();
        if (options.timeSelectChangeListener != null) {
            options.timeSelectChangeListener.onTimeSelectChanged(current.getTime());
        }
    }

    /** Sets each wheel's bounds from the range (a field is bounded while all larger fields sit on the range ends). */
    private void refresh() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int min = atStart ? start.get(field) : current.getActualMinimum(field);
            int max = atEnd ? end.get(field) : current.getActualMaximum(field);
            int value = current.get(field);
            atStart &= value == start.get(field);
            atEnd &= value == end.get(field);
            NumberPicker wheel = wheels[i];
            if (wheel != null) {
                int offset = i == 1 ? 1 : 0;
                wheel.setMinValue(0);
                wheel.setMaxValue(max + offset);
                wheel.setMinValue(min + offset);
                wheel.setWrapSelectorWheel(false);
                wheel.setValue(value + offset);
            }
        }
    }

    @Override
    protected void onSubmit(View v) {
        if (options.timeSelectListener != null) {
            // The Date keeps the milliseconds that the start Calendar had. Android-PickerView
            // parses its result from yyyy-MM-dd HH:mm:ss text, so its milliseconds are zero.
            options.timeSelectListener.onTimeSelect(current.getTime(), v);
        }
    }
}
