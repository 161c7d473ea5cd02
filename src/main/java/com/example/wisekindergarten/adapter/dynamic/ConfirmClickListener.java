/*
 * Handles the confirm button of the delete dialog: it asks the activity to delete the post at the
 * captured position and bulletin id, then closes the dialog.
 */
package com.example.wisekindergarten.adapter.dynamic;

import android.app.Dialog;
import android.view.View;

import com.example.wisekindergarten.activity.dynamic.TeacherClassDynamicActivity;

final class ConfirmClickListener implements View.OnClickListener {

	final ClassDynamicAdapter2 adapter;
	
	private final TeacherClassDynamicActivity activity;
	private final int position;
	/**
	 * Read from the post when the dialog was built, so later changes to the row do not alter which
	 * post is deleted.
	 */
	private final int bulletinId;
	private final Dialog dialog;
	
	ConfirmClickListener(ClassDynamicAdapter2 parent, TeacherClassDynamicActivity ownerActivity,
			int row_position, int deleteBulletinId, Dialog dialogView) {
		adapter = parent;
		activity = ownerActivity;
		position = row_position;
		bulletinId = deleteBulletinId;
		dialog = dialogView;
	}
	
	@Override
	public final void onClick(View v) {
		activity.deleteDynamic(position, bulletinId);
		dialog.dismiss();
	}
}
