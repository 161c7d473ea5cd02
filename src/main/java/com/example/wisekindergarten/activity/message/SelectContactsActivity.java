/*
 * Lets the user pick recipients from the class contact list and returns the choice to the caller.
 * initView sets up the title bar and list, and initData requests the contacts for the user's
 * organization and class while a loading dialog shows. onSuccess tags each contact with pinyin
 * initials, sorts the list and hands it to the adapter. On confirm, the selected contacts are
 * joined into an id string and a name string, put on the launching intent and returned as the
 * result.
 */
package com.example.wisekindergarten.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.adapter.message.ContactAdapter;
import com.example.wisekindergarten.activity.base.BaseActivity;
import com.example.wisekindergarten.util.PinyinUtil;
import com.example.wisekindergarten.util.ToastUtil;
import com.example.wisekindergarten.http.AppApi.Action;
import com.example.wisekindergarten.http.ResultCallback;
import com.example.wisekindergarten.model.ResponseErrorMessage;
import com.example.wisekindergarten.logic.UserSessionHolder;
import com.example.wisekindergarten.logic.ContactsListLoader;
import com.example.wisekindergarten.model.ContactInfo;
import com.example.wisekindergarten.model.ContactListResult;
import com.example.wisekindergarten.model.UserData;
import com.example.wisekindergarten.widget.LoadingDialog;
import com.example.wisekindergarten.widget.LoadingDialogBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectContactsActivity extends BaseActivity implements OnClickListener, ResultCallback {

	private ListView lstView;

	private List<ContactInfo> lstData;

	private ContactAdapter adapter ;

	private LoadingDialog customToast;

	
	/**
	 * Joins the selected students' user ids with commas, adding the separator only once the
	 * builder is non-empty: ids 12 and 15 give "12,15". No adapter or no selection gives "".
	 */
	private String getFormatMembersId(){
		StringBuilder sbBuilder = new StringBuilder();
		if(adapter != null){
			List<ContactInfo> lstMembers = adapter.getSelectedContacts();
			 for(ContactInfo member : lstMembers){				
					if(!sbBuilder.toString().equals("")){
				    	sbBuilder.append(",");
				    }
				 sbBuilder.append(member.getStudentUserId());
			 }
			 return sbBuilder.toString();
		}else{
			return "";
		}
	}
	/**
	 * Same joining as the id string, but of contact names with "、" between them, so names A and B
	 * give "A、B".
	 */
	private String getFormatMembersName(){
		StringBuilder sbBuilder = new StringBuilder();
		if(adapter != null){
			List<ContactInfo> lstMembers = adapter.getSelectedContacts();
			 for(ContactInfo member : lstMembers){				
					if(!sbBuilder.toString().equals("")){
				    	sbBuilder.append("、");
				    }
				 sbBuilder.append(member.getContactName());
			 }
			 return sbBuilder.toString();
		}else{
			return "";
		}
		
	}
	
 	/**
 	 * The adapter is bound to an empty list first; the request passes the organization id, the
 	 * teacher's class id and 0, and the result arrives in onSuccess.
 	 */
 	private void initData() {
 		lstData = new ArrayList<ContactInfo>();
 		adapter = new ContactAdapter(this, lstData);
 		lstView.setAdapter(adapter);
 		UserData data = UserSessionHolder.getInstance().getUserData();
 		ContactsListLoader loader = new ContactsListLoader();
 		loader.load(this, this, data.getOrganizationid(), data.getTeacherClassId(), 0);
 		customToast.show();
	}

	/**
	 * 初始化界面控件
	 */
	private void initView() {
		initTitleBar();
		setMidTxt(R.string.address_book);
		mLeftImg.setVisibility(View.INVISIBLE);
		mLeftTv.setVisibility(View.VISIBLE);
		mLeftTv.setText(R.string.cancel);
		mLeftTv.setOnClickListener(this);
		
		mRightTv.setVisibility(View.VISIBLE);
		mRightTv.setText(R.string.confirm_);
		mRightTv.setOnClickListener(this);
		lstView = (ListView) findViewById(R.id.lstv_select_members);
	    // The dialog is created here and shown by initData, so initView must run first.
	    customToast = new LoadingDialogBuilder(this).create();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_rightTextView1:
			// Extras go onto the intent that started this screen, which is returned with -1
			// (RESULT_OK), the code SendGroupMsgActivity checks before reading them.
			Intent data = getIntent();
			data.putExtra("MembersName", getFormatMembersName());
			data.putExtra("MembersId", getFormatMembersId());
			setResult(-1, getIntent());
			finish();
			break;
		case R.id.title_leftTextView1:
			// Cancel returns RESULT_CANCELED, so the caller keeps its earlier choice.
			setResult(RESULT_CANCELED);
			finish();
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_contact_for_call);
		initView();
		initData();
	}

	@Override
	public void onError(Action type, Object result) {
		if (customToast != null && customToast.isShowing()) {
			customToast.dismiss();
		}
		if(result instanceof ResponseErrorMessage){
			ToastUtil.show(this, ((ResponseErrorMessage)result).getMessage());
		}

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	public void onSuccess(Action type, Object result) {
		if (customToast != null && customToast.isShowing()) {
			customToast.dismiss();
		}
		if( type == Action.JSON_CONTACTS_LIST){
			if(result instanceof ContactListResult){
				ContactListResult  contactResult = (ContactListResult) result;
				lstData = contactResult.getData();
				if(lstData != null){
					for (ContactInfo contactInfo : lstData) {
						contactInfo.setSortLetters(PinyinUtil.toPinyinFirstLetters(contactInfo.getContactName()));
					}
					 // 根据a-z进行排序源数据    
					Collections.sort(lstData); 
					
					adapter.setContacts(lstData);
				}
			}
			
		}
	}

}
