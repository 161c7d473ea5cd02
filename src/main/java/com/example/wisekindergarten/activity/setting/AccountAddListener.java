/*
 * Handles the confirm button of the add-family-account dialog. It reads the name and phone number
 * typed into the two fields, then either warns about empty input or adds a new account to the
 * activity's list and closes the dialog.
 */
package com.example.wisekindergarten.activity.setting;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.example.wisekindergarten.util.StringUtils;
import com.example.wisekindergarten.util.ToastUtil;
import com.example.wisekindergarten.model.FamilyAccount;

final class AccountAddListener implements OnClickListener
{
	private final EditText accountNameInput;
	private final EditText accountNumInput;
	private final Dialog dialog;
	
	final AccountMgrActivity activity;
	
	AccountAddListener(AccountMgrActivity activity , EditText nameInput, EditText numInput, Dialog dialog)
	{
		this.activity = activity;
		this.accountNameInput = nameInput;
		this.accountNumInput = numInput;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v)
	{
		// Both inputs are trimmed first, so a field holding only spaces counts as empty.
		String accountName = accountNameInput.getText().toString().trim();
		String accountNum = accountNumInput.getText().toString().trim();

		// If either field is empty, a toast is shown and the dialog stays open, so the user can
		// correct the input without retyping the other field.
		if (!StringUtils.isNotEmpty(accountName)
				|| !StringUtils.isNotEmpty(accountNum))
		{
			ToastUtil.show(activity, "称谓和手机号不能为空");
		}
		else
		{
			FamilyAccount account = new FamilyAccount();
			account.setAccountName(accountName);
			account.setAccountNum(accountNum);
			// 默认设置密码为123456
			account.setAccountPwd("123456");
			// New entries are never marked as the major account. Existing entries are not checked,
			// so adding the same number twice gives two rows.
			account.setIsMajor(false);
			activity.accounts.add(account);
			
			// This must come after add() so the adapter redraws with the new row.
			activity.accountAdapter.notifyDataSetChanged();
			
			ToastUtil.show(activity, "添加亲情号成功");
			dialog.dismiss();
		}
	}
}
