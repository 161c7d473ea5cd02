/*
 * Shows the contact list on the parent side of the app. onCreateView binds a ListView to a
 * TeacherContactAdapter backed by the contacts field, then starts a ContactsListLoader request
 * with the session user's organization id and student class id and shows a loading dialog. The
 * loader answers through this fragment's ResultCallback methods. onSuccess passes the fetched list
 * to the adapter, while onError only closes the dialog and shows a server message. The list and
 * adapter outlive the view, so a re-created view shows the last loaded contacts until the new
 * request returns.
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
import com.example.wisekindergarten.adapter.contact.TeacherContactAdapter;
import com.example.wisekindergarten.http.AppApi;
import com.example.wisekindergarten.http.ResultCallback;
import com.example.wisekindergarten.logic.ContactsListLoader;
import com.example.wisekindergarten.model.ResponseErrorMessage;
import com.example.wisekindergarten.logic.UserSessionHolder;
import com.example.wisekindergarten.model.ContactInfo;
import com.example.wisekindergarten.model.ContactListResult;
import com.example.wisekindergarten.model.UserData;
import com.example.wisekindergarten.util.ToastUtil;
import com.example.wisekindergarten.widget.LoadingDialog;
import com.example.wisekindergarten.widget.LoadingDialogBuilder;

import java.util.ArrayList;
import java.util.List;

public class ParentContactsFragment extends Fragment implements OnClickListener, ResultCallback {

	Activity activity;

	private View rootView;
	private LoadingDialog loadingDialog;

	private ImageView emptyImage;
	private TextView emptyText;
	
	private List<ContactInfo> contacts;

	private ListView listView;
	private TeacherContactAdapter adapter;
	
	@Override
	public void onClick(View v) {

		int id = v.getId();
		switch (id) {

		default:
			break;
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_parent_contacts, container, false);

		activity = getActivity();

		emptyImage = (ImageView) rootView.findViewById(R.id.contact_empty);
		emptyImage.setVisibility(View.INVISIBLE);
		emptyText = (TextView) rootView.findViewById(R.id.contact_empty_text);
		emptyText.setText(R.string.contact_list_empty);
		
		listView = (ListView) rootView.findViewById(R.id.contact_list);
		// Item clicks go to ContactItemClickListener, which is handed this fragment rather than
		// the list.
		listView.setOnItemClickListener(new ContactItemClickListener(this));
		
		
		loadingDialog = new LoadingDialogBuilder(activity).create();

		// Both are created once per fragment instance; on later onCreateView calls the existing
		// adapter, with its last data, is attached to the freshly inflated ListView.
		if (contacts == null)
			contacts = new ArrayList<ContactInfo>();
		if (adapter == null)
			adapter = new TeacherContactAdapter(activity, contacts);
		
		listView.setAdapter(adapter);

		// Needs a user in the session, since getUserData is dereferenced directly; the
		// organization and student class ids decide whose contacts come back.
		UserData userData = UserSessionHolder.getInstance().getUserData();
		ContactsListLoader contactsLoader = new ContactsListLoader();
		contactsLoader.load(activity, this, userData.getOrganizationid(), userData.getStudentClassId(), 1);
		// The dialog is closed by whichever of onSuccess or onError the loader calls.
		loadingDialog.show();

		return rootView;
	}

	@Override
	public void onError(AppApi.Action method, Object responseObject) {
		// The dialog is dismissed before anything else so that a failed request does not leave it
		// on screen. Only ResponseErrorMessage payloads produce a toast; any other error object is
		// dropped without a message.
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

		// Responses for other actions or of other types are ignored. A null data list leaves the
		// adapter showing the items it already had.
		if (method == AppApi.Action.JSON_CONTACTS_LIST && responseObject instanceof ContactListResult) {
			contacts = ((ContactListResult) responseObject).getData();
			if (contacts != null) {
				adapter.updateTeachers(contacts);
			}
		}

	}

}
