/*
 * Shows the contact list for the logged-in user's organization and teacher class. onCreate binds
 * an empty list to the adapter, starts an asynchronous load with this activity as the callback,
 * and shows a loading dialog. Both onSuccess and onError dismiss that dialog. On success each
 * contact gets a sort key from the first pinyin letters of its name, and the list is sorted and
 * handed to the adapter. Errors show the server message as a toast.
 */
package com.example.wisekindergarten.activity.contacts;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.adapter.contact.ContactListAdapter;
import com.example.wisekindergarten.activity.base.BaseActivity;
import com.example.wisekindergarten.http.AppApi.Action;
import com.example.wisekindergarten.http.ResultCallback;
import com.example.wisekindergarten.logic.ContactsListLoader;
import com.example.wisekindergarten.model.ResponseErrorMessage;
import com.example.wisekindergarten.logic.UserSessionHolder;
import com.example.wisekindergarten.model.ContactInfo;
import com.example.wisekindergarten.model.ContactListResult;
import com.example.wisekindergarten.model.UserData;
import com.example.wisekindergarten.util.PinyinUtil;
import com.example.wisekindergarten.util.ToastUtil;
import com.example.wisekindergarten.widget.LoadingDialog;
import com.example.wisekindergarten.widget.LoadingDialogBuilder;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 通信录界面
 */
public class ContactsActivity extends BaseActivity implements
		View.OnClickListener, ResultCallback {
	/**
	 * Starts as an empty list and is replaced by the reference returned in the load result, which
	 * is then passed to the adapter.
	 */
	private ArrayList<ContactInfo> contacts;
	private ContactListAdapter contactsAdapter;
	private ListView contactListView;
	private LoadingDialog loadingDialog;

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_leftImageView:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contacts);
		initTitleBar();
		setMidTxt(R.string.contacts);
		mLeftImg.setVisibility(View.VISIBLE);
		mLeftImg.setOnClickListener(this);
		contactListView = (ListView) findViewById(R.id.lv);
		loadingDialog = new LoadingDialogBuilder(this).build();
		// Both fields are null on a fresh activity instance, so these checks create the list and
		// the adapter the first time onCreate runs.
		if (contacts == null) {
			contacts = new ArrayList<ContactInfo>();

		}
		if (contactsAdapter == null) {
			contactsAdapter = new ContactListAdapter(ContactsActivity.this,
					contacts);
		}
		contactListView.setAdapter(contactsAdapter);
		// The organization and class ids come from the current session, so the user data must be
		// present before this screen opens.
		UserData user = UserSessionHolder.getInstance().getUserData();
		ContactsListLoader loader = new ContactsListLoader();
		loader.load(this, this, user.getOrganizationid(),
				user.getTeacherClassId(), 0);
		loadingDialog.show();
	}

	@Override
	public void onError(Action apiAction, Object object) {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}

		// Any error object that is not a ResponseErrorMessage only closes the dialog, with no
		// message.
		if (object instanceof ResponseErrorMessage) {
			ToastUtil.show(this,
					((ResponseErrorMessage) object).getMessage());
		}
	}

	@Override
	public void onSuccess(Action apiAction, Object object) {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}

		if (apiAction == Action.JSON_CONTACTS_LIST
				&& object instanceof ContactListResult) {
			contacts = ((ContactListResult) object).getData();
			// A null data list leaves the previously shown contacts untouched.
			if (contacts != null) {
				for (ContactInfo contact : contacts) {
					String pinyin = PinyinUtil.toPinyinFirstLetters(contact
							.getContactName());
					contact.setSortLetters(pinyin);
				}
				// 根据a-z进行排序源数据
				Collections.sort(contacts);
				contactsAdapter.updateContacts(contacts);
			}
		}
	}
}
