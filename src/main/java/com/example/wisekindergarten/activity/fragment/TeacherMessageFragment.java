/*
 * Shows the teacher's message sessions in a pull-to-refresh list, reloads them on each resume and
 * each pull, and opens a chat for a tapped session. The more button opens a confirm dialog. Its
 * listeners, DialogCancelListener and DeleteSessionClickListener, share this fragment's sessions,
 * activity and loadingDialog, and the delete listener reports back through onSuccess and onError
 * here. A list response replaces the sessions and hides the more button when there is nothing to
 * clear; message 1 goes to a TeacherMainHandler after each session-list response, whether it
 * succeeded or failed.
 */
package com.example.wisekindergarten.activity.fragment;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.activity.TeacherMainFragmentActivity;
import com.example.wisekindergarten.activity.message.ChatActivity;
import com.example.wisekindergarten.activity.message.SendGroupMsgActivity;
import com.example.wisekindergarten.adapter.message.MsgSessionAdapter;
import com.example.wisekindergarten.http.AppApi;
import com.example.wisekindergarten.http.AppRequest;
import com.example.wisekindergarten.http.ResultCallback;
import com.example.wisekindergarten.model.ResponseErrorMessage;
import com.example.wisekindergarten.logic.SessionListRequest;
import com.example.wisekindergarten.logic.UserSessionHolder;
import com.example.wisekindergarten.model.MsgSession;
import com.example.wisekindergarten.model.MsgSessionListResult;
import com.example.wisekindergarten.model.UserData;
import com.example.wisekindergarten.util.ToastUtil;
import com.example.wisekindergarten.util.log.Logger;
import com.example.wisekindergarten.widget.LoadingDialog;
import com.example.wisekindergarten.widget.LoadingDialogBuilder;
import com.example.wisekindergarten.widget.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * "消息"模块
 *
 */
public class TeacherMessageFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, ResultCallback {
	public static String TAG = "TeacherMessageFragment";
	XListView listView; // 会话列表
	LoadingDialog loadingDialog; // 加载框
	private MsgSessionAdapter adapter;
	/**
	 * DeleteSessionClickListener reads this list to build its id string; each list response
	 * replaces it as a whole.
	 */
	ArrayList<MsgSession> sessions;
	TeacherMainFragmentActivity activity;
	private View rootView;
	private TextView sendGroupButton;
	private RelativeLayout moreButton;
	/**
	 * Created in onCreateView and sent message 1 after each session-list response, whether it
	 * succeeded or failed.
	 */
	private TeacherMainHandler handler = null;

	// 请求会话列表
	public final void loadSessionList() {
		// Precondition: the session holder must have user data, since its user id is read directly
		// for the request.
		UserData userData = UserSessionHolder.getInstance().getUserData();
		new SessionListRequest();
		int userId = userData.getUserid();
		HashMap params = new HashMap();
		params.put("appCode", "YOUR_APP_CODE");
		params.put("userId", userId);
		new AppRequest(activity, AppApi.Action.JSON_MSG_SESSION_LIST, params, this).send();
		// The dialog stays up until onSuccess or onError dismisses it.
		loadingDialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_more:
			// 弹框对话框
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final Dialog dialog = new Dialog(activity, R.style.bg_notitle_dialog);
			View mContainer = inflater.inflate(R.layout.dialog_clear_session, null);

			// The back button can close the dialog but a touch outside cannot, so the user leaves
			// it through cancel, delete or back.
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(true);
			dialog.setContentView(mContainer);
			// 获取自定义Dialog布局中的控件
			TextView cancelButton = (TextView) mContainer.findViewById(R.id.btn_cancel);
			// Both listeners get the dialog so they can dismiss it; the delete listener also uses
			// this fragment as its request callback.
			cancelButton.setOnClickListener(new DialogCancelListener(this, dialog));

			TextView deleteButton = (TextView) mContainer.findViewById(R.id.btn_del);
			deleteButton.setOnClickListener(new DeleteSessionClickListener(this, dialog));
			dialog.show();
			break;
		case R.id.btn_send_group:
			Intent sendGroup = new Intent();
			sendGroup.setClass(activity, SendGroupMsgActivity.class);
			startActivity(sendGroup);
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// 产生界面
		rootView = inflater.inflate(R.layout.fragment_teacher_message, container, false);
		// 获取控件
		rootView.findViewById(R.id.ll_back).setVisibility(View.GONE);
		((TextView) rootView.findViewById(R.id.tv_title)).setText(R.string.teacher_main_message);
		sendGroupButton = (TextView) rootView.findViewById(R.id.btn_send_group);
		sendGroupButton.setVisibility(View.VISIBLE);
		Drawable drawable = getResources().getDrawable(R.drawable.group_send);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		sendGroupButton.setCompoundDrawables(null, drawable, null, null);
		sendGroupButton.setText(getString(R.string.btn_send_group));
		sendGroupButton.setOnClickListener(this);
		moreButton = (RelativeLayout) rootView.findViewById(R.id.btn_more);
		moreButton.setOnClickListener(this);
		listView = (XListView) rootView.findViewById(R.id.id_listview);
		listView.setOnItemClickListener(this);
		// Only pull-to-refresh is enabled, and it reaches loadSessionList through
		// MessageRefreshListener.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(new MessageRefreshListener(this));

		// The activity is fetched after the views are set up but before the handler, loading
		// dialog and adapter, which all need it.
		activity = (TeacherMainFragmentActivity) getActivity();
		handler = new TeacherMainHandler(activity);
		loadingDialog = new LoadingDialogBuilder(activity).create();

		// 将数据给adapter
		if (adapter == null) {
			adapter = new MsgSessionAdapter(activity);
		}

		if (sessions == null) {
			sessions = new ArrayList<MsgSession>();
		}

		// The adapter and the sessions outlive view recreation, so a returning view shows the last
		// loaded list until the reload started in onResume finishes.
		adapter.setSessions(sessions);
		listView.setAdapter(adapter);
		return rootView;
	}

	@Override
	public void onError(AppApi.Action action, Object object) {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}

		if (object instanceof ResponseErrorMessage) {
			ResponseErrorMessage error = (ResponseErrorMessage) object;
			ToastUtil.show(activity, error.getMessage());
		}

		// Only a failed list request notifies the handler; a failed delete shows a toast and hides
		// the dialog.
		if (action == AppApi.Action.JSON_MSG_SESSION_LIST) {
			handler.sendEmptyMessage(1);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String TAG = "TAG:" + position;
		Logger.reset();
		int count = activity.messageFragment.listView.getAdapter().getCount();
		int headerCount = activity.messageFragment.listView.getHeaderViewsCount();
		// List positions include XListView header rows, so the header count is subtracted; with
		// one header, position 1 is session index 0. The header count is read through the
		// activity's messageFragment field, not through this fragment's own listView.
		MsgSession session = sessions.get(position - headerCount);
		if (session != null) {
			Intent intent = new Intent();
			intent.setClass(activity, ChatActivity.class);
			// ChatActivity receives the session id and the receiver's name as extras.
			intent.putExtra("MsgSessionId", session.getSessionId());
			intent.putExtra("receiveName", session.getReceiveName());
			startActivity(intent);
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads on every resume, including after returning from chat or group send.
		loadSessionList();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onSuccess(AppApi.Action action, Object responseMsg) {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}

		if (action == AppApi.Action.JSON_MSG_SESSION_LIST) {
			if (responseMsg instanceof MsgSessionListResult) {
				// The response list replaces the field itself, so DeleteSessionClickListener later
				// reads this new list.
				sessions = ((MsgSessionListResult) responseMsg).getData();
				// An empty or missing list hides the "more" button since there is nothing to
				// clear, and empties the list on screen.
				if (sessions == null || sessions.size() == 0) {
					moreButton.setVisibility(View.GONE);
					// An empty list stands in for null so that later clear and iteration calls
					// have a list to work on.
					sessions = new ArrayList<MsgSession>();
				} else {
					moreButton.setVisibility(View.VISIBLE);
				}
				adapter.setSessions(sessions);

				// Posted only after the adapter has the new sessions.
				handler.sendEmptyMessage(1);
			}
		} else if (action == AppApi.Action.JSON_DELETE_SESSION) {
			// After a successful delete, the local list is emptied without a new request; the
			// adapter redraws, the more button hides and a success toast appears.
			moreButton.setVisibility(View.GONE);
			sessions.clear();
			adapter.notifyDataSetChanged();
			ToastUtil.show(activity, "清空列表成功");
		}
	}

}
