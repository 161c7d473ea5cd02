/*
 * Click handler for four extra category rows in a popup: each row picks a fixed entry of the
 * activity's subject list, makes its category the current one and loads it, and the popup then
 * closes.
 */
package com.example.wisekindergarten.activity.community;

import android.view.View;
import android.widget.PopupWindow;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.model.SubjectData;

final class CommunityFilterClickListener implements View.OnClickListener {
	final CommunityActivity activity;
	private final PopupWindow popupWindow;

	CommunityFilterClickListener(CommunityActivity activity, PopupWindow popupWindow) {
		this.activity = activity;
		this.popupWindow = popupWindow;
	}

	@Override
	public final void onClick(View v) {
		// Rows map to fixed list indices, more1 to 6 up to more4 to 9, so the subjects list must
		// hold at least ten entries when a row is tapped. The code is stored on the activity
		// before loadCategory runs, so it stays the current category afterwards.
		switch (v.getId()) {
		case R.id.more1_layout:
			activity.currentCategoryCd = ((SubjectData) activity.subjects.get(6)).getSmallCategoryCd();
			activity.loadCategory(activity.currentCategoryCd);
			break;
		case R.id.more2_layout:
			activity.currentCategoryCd = ((SubjectData) activity.subjects.get(7)).getSmallCategoryCd();
			activity.loadCategory(activity.currentCategoryCd);
			break;
		case R.id.more3_layout:
			activity.currentCategoryCd = ((SubjectData) activity.subjects.get(8)).getSmallCategoryCd();
			activity.loadCategory(activity.currentCategoryCd);
			break;
		case R.id.more4_layout:
			activity.currentCategoryCd = ((SubjectData) activity.subjects.get(9)).getSmallCategoryCd();
			activity.loadCategory(activity.currentCategoryCd);
			break;
		}
		// Reached for every click, including ids matched by no case, so the popup closes whatever
		// was tapped.
		popupWindow.dismiss();
	}
}
