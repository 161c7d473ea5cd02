/*
 * Lists the parents of one student and opens a chat with the tapped parent. The contact name shown
 * as the title and the parent list both come from intent extras read in onCreate, and initAdapter
 * binds that list to the ListView. onItemClick takes the parent at the tapped row and starts
 * ChatActivity with that parent's name and user id.
 */
package com.example.wisekindergarten.activity.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.adapter.contact.ParentContactAdapter;
import com.example.wisekindergarten.activity.base.BaseActivity;
import com.example.wisekindergarten.activity.message.ChatActivity;
import com.example.wisekindergarten.model.ParentContactInfo;

import java.util.ArrayList;

/**
 * 通信录详细界面(老师->学生->学生家长列表)
 */
public class ContactsDetailActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	private ParentContactAdapter parentAdapter;
	private ListView parentListView;
	/**
	 * This initial empty list is replaced in onCreate by the list carried in the intent.
	 */
	private ArrayList<ParentContactInfo> parentList = new ArrayList<ParentContactInfo>();
	private String contactName;
	private int studentUserId;

	/**
	 * Must run after parentList is read from the intent and parentListView is found, or the
	 * adapter would wrap the empty initial list.
	 */
	private void initAdapter() { // 初始化Adapter
		if (parentAdapter == null) {
			parentAdapter = new ParentContactAdapter(ContactsDetailActivity.this,
					parentList);
		}

		parentListView.setAdapter(parentAdapter);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_leftImageView:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_contacts_detail);

		initTitleBar();

		contactName = getIntent().getStringExtra("ContactName");
		// Falls back to 0 when the extra is absent.
		studentUserId = getIntent().getIntExtra("StudentUserId", 0);
		parentList = (ArrayList<ParentContactInfo>) getIntent()
				.getSerializableExtra("ParentList");
		setMidTxt(contactName);
		mLeftImg.setVisibility(View.VISIBLE);
		mLeftImg.setOnClickListener(this);

		parentListView = (ListView) findViewById(R.id.lv);
		parentListView.setOnItemClickListener(this);

		initAdapter();

	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) { // 家长列表点击响应函数
		// The tapped row's parent: the chat goes to that parent's account.
		ParentContactInfo parent = parentList.get(i);
		Intent intent = new Intent();
		intent.setClass(ContactsDetailActivity.this, ChatActivity.class);
		intent.putExtra("receiveName", parent.getParentName());
		// ChatActivity receives the parent's user id under the key "StudentUserId", and the
		// parent's name as "receiveName".
		intent.putExtra("StudentUserId", parent.getParentUserId());
		startActivity(intent);
	}
}
