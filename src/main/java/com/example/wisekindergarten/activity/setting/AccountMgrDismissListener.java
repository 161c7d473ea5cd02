/*
 * Closes the dialog it was built with when its button is clicked, and does nothing else.
 */
package com.example.wisekindergarten.activity.setting;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

final class AccountMgrDismissListener implements OnClickListener
{
	private final Dialog dialog;
	
	final AccountMgrActivity activity;

	AccountMgrDismissListener(AccountMgrActivity activity, Dialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v)
	{
		// The same click action works for any button in the dialog, since the clicked view is
		// never inspected.
		dialog.dismiss();
	}
}
