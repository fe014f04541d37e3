package com.pelterio.pay.widget;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date (and, when the pattern has hours, time) picker that opens as soon as it is built and writes
 * the choice into target in the given pattern, starting from the time already shown there.
 * notAfterNow keeps the choice at or before now (statistics ranges), notBeforeNow at or after now
 * (order times); a choice outside the range becomes now. The select listener runs after the text
 * is written.
 */
public class DateTimePicker {

    public interface TimerSelectClickListener {
        void selectListener();
    }

    private final TextView target;
    private final SimpleDateFormat format;
    private final boolean notAfterNow;
    private final boolean notBeforeNow;
    private TimerSelectClickListener timerSelectClickListener;

    /** "yyyy-MM-dd HH:mm" */
    public DateTimePicker(Context context, boolean notAfterNow, TextView target) {
        this(context, "yyyy-MM-dd HH:mm", target, notAfterNow, false);
    }

    public DateTimePicker(Context context, String pattern, TextView target, boolean notAfterNow) {
        this(context, pattern, target, notAfterNow, false);
    }

    public DateTimePicker(Context context, String pattern, TextView target, boolean notAfterNow, boolean notBeforeNow) {
        this.target = target;
        this.format = new SimpleDateFormat(pattern, Locale.getDefault());
        this.notAfterNow = notAfterNow;
        this.notBeforeNow = notBeforeNow;
        show(context, pattern.contains("H"));
    }

    public void setTimerSelectClickListener(TimerSelectClickListener listener) {
        this.timerSelectClickListener = listener;
    }

    private void show(final Context context, final boolean withTime) {
        final Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(format.parse(target.getText().toString()));
        } catch (ParseException | RuntimeException ignored) {
            // empty or foreign text: start from now
        }
        DatePickerDialog dateDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                calendar.set(year, month, dayOfMonth);
                if (!withTime) {
                    finish(calendar);
                    return;
                }
                new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        calendar.set(Calendar.MINUTE, minute);
                        calendar.set(Calendar.SECOND, 0);
                        finish(calendar);
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        long now = System.currentTimeMillis();
        if (notAfterNow) {
            dateDialog.getDatePicker().setMaxDate(now);
        }
        if (notBeforeNow) {
            dateDialog.getDatePicker().setMinDate(now - 1000);
        }
        dateDialog.show();
    }

    private void finish(Calendar calendar) {
        long now = System.currentTimeMillis();
        if ((notAfterNow && calendar.getTimeInMillis() > now) || (notBeforeNow && calendar.getTimeInMillis() < now)) {
            calendar.setTimeInMillis(now);
        }
        target.setText(format.format(calendar.getTime()));
        if (timerSelectClickListener != null) {
            timerSelectClickListener.selectListener();
        }
    }
}
