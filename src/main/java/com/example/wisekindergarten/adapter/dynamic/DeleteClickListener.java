/*
 * Shows a confirm dialog when a row's delete icon is clicked. The dialog's cancel button only
 * closes it. Its confirm button hands the row's position and bulletin id to ConfirmClickListener,
 * which asks the activity to delete the post.
 */
package com.example.wisekindergarten.adapter.dynamic;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.model.ClassDynamicData;

/**
 * Delete Button Click Listener <br/>
 * <b>Class:</b> DeleteClickListener <br/><br/>
 */
final class DeleteClickListener implements View.OnClickListener {

	final ClassDynamicAdapter2 adapter;
	
	private final int position;
	private final ClassDynamicData row;
	
	DeleteClickListener(ClassDynamicAdapter2 parent, int rowPosition, ClassDynamicData data) {
		adapter = parent;
		position = rowPosition;
		row = data;
	}
	
	@Override
	public final void onClick(View v) {
		// A new inflater lookup, dialog and layout are built on every click, so no dialog state is
		// kept between clicks.
		LayoutInflater inflater = (LayoutInflater)adapter.activity.getSystemService(adapter.activity.LAYOUT_INFLATER_SERVICE);
		
		final Dialog dialog = new Dialog(adapter.activity, R.style.Theme_dialog);
	    View alertView = inflater.inflate(R.layout.dialog_confirm, null);
	    
	    // Touches outside the dialog do not close it, but the back key still cancels it.
	    dialog.setCanceledOnTouchOutside(false);
	    dialog.setCancelable(true);
	    dialog.setContentView(alertView);
	    
	    TextView cancelButton = (TextView)alertView.findViewById(R.id.dialog_confirm_cancel_button);
	    TextView confirmButton = (TextView)alertView.findViewById(R.id.dialog_confirm_ok_button);
	    cancelButton.setOnClickListener(new DismissClickListener(adapter, dialog));
	    // The bulletin id is read from the post now and fixed for the confirm button.
	    confirmButton.setOnClickListener(new ConfirmClickListener(adapter, adapter.activity, position, row.getBulletinId(), dialog));
	    
	    dialog.show();
	}
}
