/*
 * Handles taps in the leave-type popup. The tapped button sets typeText and the activity's
 * leaveType code: sick leave is 0 and personal leave is 1.
 */
package com.example.wisekindergarten.activity.attendance;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupWindow;

import com.example.wisekindergarten.R;

final class LeaveTypeClickListener implements OnClickListener {


    final BabyLeaveActivity activity;


    private final PopupWindow window;

    LeaveTypeClickListener(BabyLeaveActivity activity,
                                  PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.al_sick:
                activity.typeText.setText(activity.getString(R.string.ee_SickLeave));
                activity.leaveType = 0;
                break;
            case R.id.al_absense:
                activity.typeText.setText(activity.getString(R.string.ee_affirHoliday));
                activity.leaveType = 1;
                break;
            default:
                break;
        }
        // The popup closes whether or not a type was chosen. Cancel keeps any earlier value, or
        // -1.
        window.dismiss();
    }
}
