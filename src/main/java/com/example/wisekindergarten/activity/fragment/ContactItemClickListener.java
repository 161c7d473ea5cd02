/*
 * Starts ParentChatActivity from the fragment's activity when a contact row is tapped. The
 * position and id are ignored, so every row opens the same chat screen.
 */
package com.example.wisekindergarten.activity.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.example.wisekindergarten.activity.message.ParentChatActivity;

/**
 * 家长通讯录的行点击：打开与班级老师的对话
 */
final class ContactItemClickListener implements AdapterView.OnItemClickListener {

	final ParentContactsFragment fragment;

	ContactItemClickListener(ParentContactsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		fragment.startActivity(new Intent(fragment.getActivity(), ParentChatActivity.class));
	}
}
