/*
 * Opens the phone dialer with this row's teacher number filled in. The user still has to place the
 * call.
 */
package com.example.wisekindergarten.adapter.contact;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.example.wisekindergarten.model.ContactInfo;

/**
 * 拨打这一行老师的电话
 */
final class TeacherCallClickListener implements View.OnClickListener {

	final TeacherContactAdapter adapter;

	private final ContactInfo info;

	TeacherCallClickListener(TeacherContactAdapter adapter, ContactInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public final void onClick(View view) {
		// The contact is fixed per listener when it is built, and the adapter supplies only the
		// context.
		adapter.context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + info.getTeacherMobile())));
	}
}
