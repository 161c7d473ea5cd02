/*
 * Teacher-side notification list, run like the parent list plus a write button. onCreate and
 * reloadFirstPage request the first page in loadMode 3, and TeacherListListener drives refresh and
 * load-more. onSuccess merges replies by loadMode and posts code 1 or 2 to
 * TeacherNotificationHandler to stop the pull indicators. The write button starts
 * NewNotificationActivity for a result, and a RESULT_OK return reloads the first page so the new
 * notification appears.
 */
package com.example.wisekindergarten.activity.notification;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.activity.base.BaseActivity;
import com.example.wisekindergarten.adapter.notification.NotificationAdapter;
import com.example.wisekindergarten.http.AppApi.Action;
import com.example.wisekindergarten.http.ResultCallback;
import com.example.wisekindergarten.logic.NotificationListRequester;
import com.example.wisekindergarten.model.ResponseErrorMessage;
import com.example.wisekindergarten.logic.UserSessionHolder;
import com.example.wisekindergarten.model.NotificationData;
import com.example.wisekindergarten.model.NotificationListResult;
import com.example.wisekindergarten.model.UserData;
import com.example.wisekindergarten.util.ToastUtil;
import com.example.wisekindergarten.widget.LoadingDialog;
import com.example.wisekindergarten.widget.LoadingDialogBuilder;
import com.example.wisekindergarten.widget.view.XListView;

import java.util.ArrayList;

public class TeacherNotificationActivity extends BaseActivity implements
		OnClickListener, OnItemClickListener, ResultCallback {

	XListView listView;

	private NotificationAdapter adapter;

	ArrayList<NotificationData> notifications = new ArrayList<NotificationData>();

	private TeacherNotificationHandler handler = null;

	// 3: initial load, 2: pull to refresh, 1: load more
	int loadMode = 3;

	private LoadingDialog loadingDialog;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the result code is checked, so any RESULT_OK return reloads. The dialog is shown
		// here because reloadFirstPage does not show it.
		if (resultCode == RESULT_OK) {
			reloadFirstPage();
			loadingDialog.show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_leftImageView:
			finish();
			break;

		case R.id.title_rightTextView2:

			Intent intent = new Intent();
			intent.setClass(TeacherNotificationActivity.this,
					NewNotificationActivity.class);
			// Request code 1; NewNotificationActivity sets RESULT_OK only after a successful
			// publish.
			startActivityForResult(intent, 1);

			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notification_list_layout);
		initTitleBar();
		this.setMidTxt(R.string.course_parent);
		mLeftImg.setOnClickListener(this);

		mRightTV2.setVisibility(View.VISIBLE);
		// setCompoundDrawables draws a drawable only within its bounds, so they are set to its
		// minimum size first; the icon sits above the text.
		Drawable drawable = getResources().getDrawable(
				R.drawable.selector_cocurrent_write);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		mRightTV2.setCompoundDrawables(null, drawable, null, null);
		mRightTV2.setText(getString(R.string.button_parent_bulletin_write));
		mRightTV2.setOnClickListener(this);

		listView = (XListView) findViewById(R.id.notification_listView);
		listView.setOnItemClickListener(this);
		
		// Load-more stays off until a first page or refresh leaves at least 10 items.
		listView.setPullLoadEnable(false);

		TeacherListListener xListener = new TeacherListListener(this);
		listView.setXListViewListener(xListener);

		handler = new TeacherNotificationHandler(this);
		
		loadingDialog = new LoadingDialogBuilder(this).build();

		if (adapter == null) {
			adapter = new NotificationAdapter(this, notifications);
		}
		listView.setAdapter(adapter);
		
		reloadFirstPage();
		
		loadingDialog.show();
	}

	@Override
	public void onError(Action action, Object errorContent) {
		
		// Mode 3 starts no pull indicator, so after a failed first load only the dialog is closed
		// and no message is posted.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		
		// message 1 stops the refresh, message 2 stops loading more
		if (loadMode == 2) {
			handler.sendEmptyMessage(1);
		} else if (loadMode == 1) {
			handler.sendEmptyMessage(2);
		}

		if (errorContent instanceof ResponseErrorMessage) {
			ToastUtil.show(TeacherNotificationActivity.this,
					((ResponseErrorMessage) errorContent).getMessage());
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Header rows shift positions: with one header, tapping position 1 opens the first
		// notification.
		int headerCount = listView.getHeaderViewsCount();
		Intent intent = new Intent(TeacherNotificationActivity.this,
				NotificationDetailActivity.class);
		intent.putExtra("NotificationData", notifications.get(position
				- headerCount));
		startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void reloadFirstPage() {
		// loadMode is set before sending so the reply replaces the list instead of being merged.
		// Callers show the dialog themselves.
		loadMode = 3;
		UserData user = UserSessionHolder.getInstance().getUserData();
		NotificationListRequester request = new NotificationListRequester();
		request.organizationId = user.getOrganizationid();
		request.bulletinId = 0;
		request.count = 10;
		request.requestNotificationList(this, this);
	}

	@Override
	public void onSuccess(Action action, Object resultContent) {

		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		
		if (action == Action.JSON_NOTIFICATION_LIST) {
			if (resultContent instanceof NotificationListResult) {
				NotificationListResult result = (NotificationListResult) resultContent;
				ArrayList<NotificationData> ns = (ArrayList<NotificationData>) result
						.getData();

				if (loadMode == 3) {

					// A null first page becomes an empty list. The adapter is handed the new list
					// because the field now points to a different object.
					notifications = ns != null ? ns : new ArrayList<NotificationData>();
					adapter.setNotifications(notifications);

				} else if (loadMode == 2) {
					if (ns == null || ns.size() == 0) {

					} else {
						// Prepends by appending the old list to the reply and adopting it: [n1]
						// plus [a, b] gives [n1, a, b].
						ns.addAll(notifications);
						notifications = ns;
						adapter.setNotifications(notifications);
					}

					handler.sendEmptyMessage(1);

				} else if (loadMode == 1) {

					if (ns == null || ns.size() == 0) {

						// No more pages, so load-more is turned off. Only a later first page or
						// refresh with 10 or more items turns it back on.
						listView.setPullLoadEnable(false);
					} else {
						notifications.addAll(ns);
						adapter.setNotifications(notifications);
					}

					handler.sendEmptyMessage(2);
				}

				// After a reload or refresh, 10 or more items enable load-more; after a load-more
				// this check is skipped.
				if (loadMode != 1 && notifications.size() >= 10) {
					listView.setPullLoadEnable(true);
				}
			}
		}
	}
}
