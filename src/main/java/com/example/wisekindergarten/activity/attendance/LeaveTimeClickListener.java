/*
 * Handles taps in the leave-time popup. The tapped button sets timeText and the activity's
 * leaveTime code: one day is 0, half day is 1 and hours is 2.
 */
package com.example.wisekindergarten.activity.attendance;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupWindow;

import com.example.wisekindergarten.R;

final class LeaveTimeClickListener implements OnClickListener {


    final BabyLeaveActivity activity;


    private final PopupWindow window;

    LeaveTimeClickListener(BabyLeaveActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.time_one_day:
                activity.timeText.setText(activity.getString(R.string.ee_oneDay));
                activity.leaveTime = 0;
                break;
            case R.id.time_half_day:
                activity.timeText.setText(activity.getString(R.string.ee_halfDay));
                activity.leaveTime = 1;
                break;
            case R.id.time_hours:
                activity.timeText.setText(activity.getString(R.string.ee_hours));
                activity.leaveTime = 2;
                break;
            default:
                // Cancel and the popup background fall here and leave leaveTime unchanged, so it
                // stays -1 if nothing was picked.
                break;
        }
        window.dismiss();
    }

}
