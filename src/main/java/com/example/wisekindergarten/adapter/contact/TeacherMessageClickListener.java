/*
 * Opens the SMS composer addressed to this row's teacher number. Nothing is sent until the user
 * sends it.
 */
package com.example.wisekindergarten.adapter.contact;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.example.wisekindergarten.model.ContactInfo;

/**
 * 给这一行老师发短信
 */
final class TeacherMessageClickListener implements View.OnClickListener {

	final TeacherContactAdapter adapter;

	private final ContactInfo info;

	TeacherMessageClickListener(TeacherContactAdapter adapter, ContactInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public final void onClick(View view) {
		// The contact is fixed per listener when it is built, and the adapter supplies only the
		// context.
		adapter.context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + info.getTeacherMobile())));
	}
}
