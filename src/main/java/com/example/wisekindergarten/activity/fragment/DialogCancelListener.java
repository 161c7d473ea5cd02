/*
 * Dismisses the clear-sessions confirm dialog built in TeacherMessageFragment.onClick, sending no
 * request and leaving the session list as it is.
 */
package com.example.wisekindergarten.activity.fragment;

import android.app.Dialog;
import android.view.View;

/**
 * "取消"按钮监听
 *
 */
final class DialogCancelListener implements View.OnClickListener {
	final TeacherMessageFragment fragment;
	private final Dialog dialog;

	DialogCancelListener(TeacherMessageFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}

}
