/*
 * Opens the contact detail screen when a contact row is tapped, sending the contact's name,
 * student user id and parent list as intent extras. It starts the activity through the context
 * held by ContactListAdapter, so that adapter must create it.
 */
package com.example.wisekindergarten.adapter.contact;

import android.content.Intent;
import android.view.View;

import com.example.wisekindergarten.activity.contacts.ContactsDetailActivity;
import com.example.wisekindergarten.model.ContactInfo;

/**
 * 通讯录联系人点击事件
 */
final class ContactItemClickListener implements View.OnClickListener {
	
	final ContactListAdapter adapter;
	
	private final ContactInfo contact;

	ContactItemClickListener(ContactListAdapter adapter, ContactInfo contact) {
		this.adapter = adapter;
		this.contact = contact;
	}

	@Override
	public final void onClick(View view) {
		// The detail screen has to read these same three extra keys, "ContactName",
		// "StudentUserId" and "ParentList", to get the values.
		Intent intent = new Intent();
		intent.putExtra("ContactName", this.contact.getContactName());
		intent.putExtra("StudentUserId", this.contact.getStudentUserId());
		intent.putExtra("ParentList", this.contact.getParentList());
		intent.setClass(adapter.context, ContactsDetailActivity.class);
		adapter.context.startActivity(intent);
	}
}
