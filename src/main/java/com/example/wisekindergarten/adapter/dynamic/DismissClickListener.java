/*
 * Closes the dialog it was given when its button is clicked; the delete dialog uses it for its
 * cancel button, so no other action runs.
 */
package com.example.wisekindergarten.adapter.dynamic;

import android.app.Dialog;
import android.view.View;

/**
 * Dismiss Dialog Click Listener <br/>
 * <b>Class:</b> DismissClickListener <br/><br/>
 */
final class DismissClickListener implements View.OnClickListener {

	final ClassDynamicAdapter2 adapter;
	
	private final Dialog dialog;
	
	DismissClickListener(ClassDynamicAdapter2 parent, Dialog dialogView) {
		adapter = parent;
		dialog = dialogView;
	}
	
	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
