/*
 * Lists family accounts and offers a dialog for adding one. onCreate fills a list with three fixed
 * sample accounts and hands it to FamilyAccountAdapter. The title bar's right text view opens the
 * add dialog. Its OK button gets an AccountAddListener holding this activity, both input fields
 * and the dialog. Its cancel button gets an AccountMgrDismissListener holding the activity and the
 * dialog.
 */
package com.example.wisekindergarten.activity.setting;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.activity.base.BaseActivity;
import com.example.wisekindergarten.adapter.account.FamilyAccountAdapter;
import com.example.wisekindergarten.model.FamilyAccount;

import java.util.ArrayList;
import java.util.List;

public class AccountMgrActivity extends BaseActivity implements OnClickListener
{
	private ListView accountListView;
	FamilyAccountAdapter accountAdapter;
	List<FamilyAccount> accounts;

	@Override
	public void onClick(View view)
	{
		switch(view.getId()) {
		case R.id.title_leftImageView:
			finish();
			break;
		case R.id.title_rightTextView2:
			LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A new dialog and a freshly inflated form are built on every tap, so the input fields
			// do not carry text over from an earlier opening.
			final Dialog progressDialog = new Dialog(this, R.style.transparent_dialog);
			View progressView = inflater.inflate(R.layout.dialog_new_account, null);
			// Touches outside the dialog leave it open, while the back key can still cancel it
			// because cancelable is true.
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setCancelable(true);
			progressDialog.setContentView(progressView);
			final EditText accountNameInput = (EditText) progressView.findViewById(R.id.et_new_account_name);
			final EditText accountNumInput = (EditText) progressView.findViewById(R.id.et_new_account_phone);
			TextView cancel_btn = (TextView)progressView.findViewById(R.id.cancel_btn);
			TextView ok_btn = (TextView)progressView.findViewById(R.id.ok_btn);
			cancel_btn.setOnClickListener(new AccountMgrDismissListener(this,progressDialog));
			// The listener receives the EditText views rather than their text, so it reads
			// whatever is typed at the moment OK is pressed.
			ok_btn.setOnClickListener(new AccountAddListener(this, accountNameInput, accountNumInput, progressDialog));
			progressDialog.show();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_mgr);

		initTitleBar();
		setMidTxt(R.string.account_mgr);
		mLeftImg.setVisibility(View.VISIBLE);
		mLeftImg.setOnClickListener(this);

		mRightTV2.setVisibility(View.VISIBLE);
		Drawable addImgDraw = getResources().getDrawable(R.drawable.title_add);
		// setCompoundDrawables draws a drawable at its current bounds, which start empty, so
		// without this line the add icon would not appear.
		addImgDraw.setBounds(0, 0, addImgDraw.getMinimumWidth(), addImgDraw.getMinimumHeight());
		// The icon goes in the top slot, so it sits above the add label.
		mRightTV2.setCompoundDrawables(null, addImgDraw, null, null);
		mRightTV2.setText(getString(R.string.tool_bar_add));
		mRightTV2.setOnClickListener(this);
		
		accountListView = (ListView)findViewById(R.id.lv_accountList);
		accounts = new ArrayList<FamilyAccount>();
		
		// Sample data: all three accounts share one phone number and password, and only the first
		// is flagged as the major account.
		FamilyAccount account1 = new FamilyAccount();
		account1.setAccountName("小明妈妈");
		account1.setAccountNum("13800000000");
		account1.setAccountPwd("123456");
		account1.setIsMajor(true);		
		
		FamilyAccount account2 = new FamilyAccount();
		account2.setAccountName("小明爸爸");
		account2.setAccountNum("13800000000");
		account2.setAccountPwd("123456");
		account2.setIsMajor(false);
		
		FamilyAccount account3 = new FamilyAccount();
		account3.setAccountName("小明奶奶");
		account3.setAccountNum("13800000000");
		account3.setAccountPwd("123456");
		account3.setIsMajor(false);
		
		accounts.add(account1);
		accounts.add(account2);
		accounts.add(account3);
		
		accountAdapter = new FamilyAccountAdapter(this, accounts);
		accountListView.setAdapter(accountAdapter);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

}
