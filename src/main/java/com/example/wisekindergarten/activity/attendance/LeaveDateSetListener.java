/*
 * Receives the date picked in BabyLeaveActivity's picker. It writes the date into the shared
 * Calendar, then stores it as "yyyy-MM-dd" in the activity's leaveDate and shows it in dateText.
 */
package com.example.wisekindergarten.activity.attendance;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 请假日期设置
 */
final class LeaveDateSetListener implements DatePickerDialog.OnDateSetListener {


    final BabyLeaveActivity activity;


    private final Calendar calendar;


    LeaveDateSetListener(BabyLeaveActivity activity, Calendar calendar) {
        this.activity = activity;
        this.calendar = calendar;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int monthOfYear,
                                int dayOfMonth) {
        calendar.set(Calendar.YEAR, year);
        // The picker's month is zero-based like Calendar.MONTH, so it is passed through unchanged.
        // A month index of 2 formats as "03".
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        activity.leaveDate = sdf.format(calendar.getTime());
        activity.dateText.setText(activity.leaveDate);
    }
}
