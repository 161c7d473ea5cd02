/*
 * Handles taps in a student's status popup on the roll-call screen. The tapped button writes both
 * an enum status and a matching Chinese label into the given StudentAttendanceData record: attend
 * is ATTENDANCE_NORMAL, personal leave is ABSENSE and sick is SICK. The activity's callAdapter is
 * then asked to redraw. The popup closes after every tap.
 */
package com.example.wisekindergarten.activity.attendance;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupWindow;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.model.StudentAttendanceData;
import com.example.wisekindergarten.model.StudentAttendanceData.EN_ATTENDANCE_TYPE;

final class StudentStatusClickListener implements OnClickListener {


    final AttendanceCallActivity activity;


    private final StudentAttendanceData data;


    private final PopupWindow window;

    StudentStatusClickListener(AttendanceCallActivity activity,
                                      StudentAttendanceData data, PopupWindow window) {
        this.activity = activity;
        this.data = data;
        this.window = window;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.attendance_detail_popup_attend:
                data.setEnAttendanceStatus(EN_ATTENDANCE_TYPE.ATTENDANCE_NORMAL);
                data.setState("出勤");
                // The record is changed in place, so the adapter has to be notified before the
                // list shows the new label.
                activity.callAdapter.notifyDataSetChanged();
                break;
            case R.id.attendance_detail_popup_leave:
                data.setEnAttendanceStatus(EN_ATTENDANCE_TYPE.ABSENSE);
                data.setState("事假");
                activity.callAdapter.notifyDataSetChanged();
                break;
            case R.id.attendance_detail_popup_sick:
                data.setEnAttendanceStatus(EN_ATTENDANCE_TYPE.SICK);
                data.setState("病假");
                activity.callAdapter.notifyDataSetChanged();
                break;
            default:
                // An unmatched id changes nothing and triggers no redraw. It only dismisses the
                // popup.
                break;
        }
        window.dismiss();
    }
}
