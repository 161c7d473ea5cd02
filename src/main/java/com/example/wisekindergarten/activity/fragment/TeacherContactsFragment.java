/*
 * Shows the teacher's contact list, sorted, with a side letter bar. onCreateView binds a
 * ContactListAdapter to the contacts field, attaches the SliderBar listener and starts a
 * ContactsListLoader request for the session user's organization id and teacher class id behind a
 * loading dialog. onSuccess gives each contact sort letters from the pinyin of its name, sorts the
 * list and hands it to the adapter. onError closes the dialog and shows a server message. The list
 * and adapter are kept across view re-creation.
 */
package com.example.wisekindergarten.activity.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.adapter.contact.ContactListAdapter;
import com.example.wisekindergarten.http.AppApi;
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
import com.example.wisekindergarten.widget.SliderBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class TeacherContactsFragment extends Fragment implements
		OnClickListener, ResultCallback {
	private View rootView;
	private Activity activity;
	private LoadingDialog loadingDialog;

	private ImageView emptyImage;
	private TextView emptyText;

	private ArrayList<ContactInfo> contacts;
	ContactListAdapter adapter;

	private SliderBar sliderBar;
	ListView listView;

	@Override
	public void onClick(View v) {

		int id = v.getId();
		switch (id) {
		default:
			break;
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_teacher_contacts,
				container, false);

		activity = getActivity();

		emptyImage = (ImageView) rootView.findViewById(R.id.contact_empty);
		emptyImage.setVisibility(View.INVISIBLE);
		emptyText = (TextView) rootView.findViewById(R.id.contact_empty_text);
		emptyText.setText(R.string.contact_list_empty);

		listView = (ListView) rootView.findViewById(R.id.contact_list);
		sliderBar = (SliderBar) rootView.findViewById(R.id.contact_side_bar);
		// Letter touches on the SliderBar go to ContactsLetterListener, which receives this
		// fragment so it can reach the list and the adapter fields.
		sliderBar.setOnTouchLetterChangedListener(new ContactsLetterListener(
				this));
		loadingDialog = new LoadingDialogBuilder(activity).create();

		// These are created only once per fragment instance, so a re-created view reattaches the
		// adapter with its last sorted data.
		if (contacts == null)
			contacts = new ArrayList<ContactInfo>();
		if (adapter == null)
			adapter = new ContactListAdapter(activity, contacts);

		listView.setAdapter(adapter);
		
		// The teacher class id is used here, where the parent screen uses the student class id; a
		// session user is required.
		UserData userData = UserSessionHolder.getInstance().getUserData();
		ContactsListLoader contactsLoader = new ContactsListLoader();
		contactsLoader.load(activity, this, userData.getOrganizationid(),
				userData.getTeacherClassId(), 0);
		loadingDialog.show();

		return rootView;
	}

	@Override
	public void onError(AppApi.Action method, Object responseObject) {
		// Closes the dialog before anything else. Only ResponseErrorMessage payloads reach the
		// user as a toast.
		if (loadingDialog != null && loadingDialog.isShowing())
			loadingDialog.dismiss();

		if (responseObject instanceof ResponseErrorMessage) {
			ResponseErrorMessage errorMsg = (ResponseErrorMessage) responseObject;
			ToastUtil.show(activity, errorMsg.getMessage());
		}
	}

	@Override
	public void onSuccess(AppApi.Action method, Object responseObject) {
		if (loadingDialog != null && loadingDialog.isShowing())
			loadingDialog.dismiss();

		// Other actions and result types are ignored; a null list keeps the adapter's current
		// items.
		if (method == AppApi.Action.JSON_CONTACTS_LIST
				&& responseObject instanceof ContactListResult) {
			// The fetched list replaces the field, so the adapter receives a new list rather than
			// the one it was built with.
			contacts = ((ContactListResult) responseObject).getData();
			if (contacts != null) {
				// Every contact gets the pinyin first letters of its name as its sort letters
				// before the sort runs, so each item carries them when compared and when
				// displayed.
				Iterator<ContactInfo> iterator = contacts.iterator();
				while(iterator.hasNext()){
					ContactInfo contactInfo = iterator.next();
					String firstLetter = PinyinUtil.toPinyinFirstLetters(contactInfo.getContactName());
					contactInfo.setSortLetters(firstLetter);
				}
				
				// Sorts in place using ContactInfo's natural ordering, which Collections.sort
				// requires; the adapter gets the list only after it is sorted.
				Collections.sort(contacts);
				adapter.updateContacts(contacts);
			}
		}

	}
}
