/*
 * Handles a category choice from the list screen's popup. It filters the activity's full
 * bearingList down to entries of the chosen type and shows only those in the adapter. It stores
 * the category code "1" to "4" in childType, which later refresh and load-more requests send as
 * their subject. It then closes the popup.
 */
package com.example.wisekindergarten.activity.childbearing;

import android.view.View;
import android.widget.PopupWindow;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.model.BearingData;
import com.example.wisekindergarten.model.BearingData.BEAR_CHILD_TYPE;

import java.util.ArrayList;

final class ChildBearingPopupClickListener implements View.OnClickListener {
	private final PopupWindow popupWindow;

	private final ChildBearingActivity activity;

	/**
	 * 包私有构造函数。
	 */
	ChildBearingPopupClickListener(ChildBearingActivity activity,
			final PopupWindow popupWindow) {
		this.activity = activity;
		this.popupWindow = popupWindow;
	}

	@Override
	public final void onClick(View popView) {
		switch (popView.getId()) {

		case R.id.child_bearing_rb1:
			ArrayList<BearingData> list1 = new ArrayList<BearingData>();
			// bearingList itself is not changed, so each choice filters from every loaded entry
			// again. For example, 10 loaded entries with 3 of the father type make rb2 show those
			// 3. Choosing rb1 next shows the everyday ones out of all 10.
			for (BearingData data : activity.bearingList) {
				if (data.getBearType() == BEAR_CHILD_TYPE.EVERY_DAY_RECOMMAND) {
					list1.add(data);
				}
			}
			activity.adapter.setData(list1);
			// Only future requests use this code. The entries shown now come from what is already
			// loaded.
			activity.childType = "1";
			break;
		case R.id.child_bearing_rb2:
			ArrayList<BearingData> list2 = new ArrayList<BearingData>();
			for (BearingData data : activity.bearingList) {
				if (data.getBearType() == BEAR_CHILD_TYPE.FATHER_RECOMMAND) {
					list2.add(data);
				}
			}
			activity.adapter.setData(list2);
			activity.childType = "2";
			break;
		case R.id.child_bearing_rb3:
			ArrayList<BearingData> list3 = new ArrayList<BearingData>();
			for (BearingData data : activity.bearingList) {
				if (data.getBearType() == BEAR_CHILD_TYPE.MOTHER_RECOMMAND) {
					list3.add(data);
				}
			}
			activity.adapter.setData(list3);
			activity.childType = "3";
			break;
		case R.id.child_bearing_rb4:
			ArrayList<BearingData> list4 = new ArrayList<BearingData>();
			for (BearingData data : activity.bearingList) {
				if (data.getBearType() == BEAR_CHILD_TYPE.EXPERT_RECOMMAND) {
					list4.add(data);
				}
			}
			activity.adapter.setData(list4);
			activity.childType = "4";
			break;
		default:
			break;
		}
		// The popup is dismissed on every click, including ids that match no case.
		popupWindow.dismiss();

	}

}
