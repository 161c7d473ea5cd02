/*
 * Handles the delete button of the clear-sessions dialog. It joins the ids of every session the
 * fragment holds into one comma-separated string and sends a single delete request, whose result
 * comes back to the fragment's onSuccess or onError. It then shows the fragment's loading dialog
 * and closes the confirm dialog.
 */
package com.example.wisekindergarten.activity.fragment;

import android.app.Dialog;
import android.view.View;

import com.example.wisekindergarten.activity.TeacherMainFragmentActivity;
import com.example.wisekindergarten.http.AppApi;
import com.example.wisekindergarten.http.AppRequest;
import com.example.wisekindergarten.logic.DeleteSessionRequest;
import com.example.wisekindergarten.model.MsgSession;

import java.util.HashMap;

/**
 * "删除"按钮监听
 * 
 *
 */
final class DeleteSessionClickListener implements View.OnClickListener {
	final TeacherMessageFragment fragment;
	private final Dialog dialog;

	DeleteSessionClickListener(TeacherMessageFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		new DeleteSessionRequest();
		TeacherMainFragmentActivity activity = fragment.activity;
		StringBuilder builder = new StringBuilder();
		// Sent unchanged when the fragment's session list is null or has no entries.
		String ids = "";
		if (fragment.sessions != null && fragment.sessions.size() != 0) {
			for (MsgSession session : fragment.sessions) {
				// The builder is empty only before the first id, so commas go between ids and
				// never lead; for example, ids 3, 7 and 9 give "3,7,9".
				if (!builder.toString().equals("")) {
					builder.append(",");
				}
				builder.append(session.getSessionId());
			}
			ids = builder.toString();
		}
		// 以逗号分隔的会话id，一次删除全部会话
		HashMap params = new HashMap();
		params.put("appCode", "YOUR_APP_CODE");
		params.put("sessionId", ids);
		new AppRequest(activity, AppApi.Action.JSON_DELETE_SESSION, params, fragment).send();
		fragment.loadingDialog.show();
		// The confirm dialog closes right after the request is sent; the fragment's onSuccess
		// clears the list and hides the more button when the delete succeeds.
		dialog.dismiss();
	}
}
