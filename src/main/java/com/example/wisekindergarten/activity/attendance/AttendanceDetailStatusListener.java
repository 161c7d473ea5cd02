/*
 * Handles taps in the attendance-status popup. The tapped button's id sets the activity's
 * stateText label and its selectedState code: attend is 2, personal leave is 1 and sick leave is
 * 0. Any other id leaves both fields as they are.
 */
package com.example.wisekindergarten.activity.attendance;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupWindow;

import com.example.wisekindergarten.R;

/**
 * 小朋友考勤状态点击事件
 */
final class AttendanceDetailStatusListener implements OnClickListener {


    final AttendanceDetailActivity activity;


    private final PopupWindow window;

    AttendanceDetailStatusListener(AttendanceDetailActivity activity,
                                          PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.attendance_detail_popup_attend:
                activity.stateText.setText(activity.getString(R.string.ee_attendance));
                activity.selectedState = 2;
                break;
            case R.id.attendance_detail_popup_leave:
            	activity.stateText.setText(activity.getString(R.string.ee_affirHoliday));
            	activity.selectedState = 1;
                break;
            case R.id.attendance_detail_popup_sick:
            	activity.stateText.setText(activity.getString(R.string.ee_SickLeave));
            	activity.selectedState = 0;
                break;
            default:
                break;
        }
        // The popup is dismissed on every tap, including an unmatched id, so a tap anywhere it
        // listens also works as cancel.
        window.dismiss();
    }

}
