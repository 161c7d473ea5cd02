/*
 * Opens the phone dialer with this row's parent number filled in. The user still has to place the
 * call.
 */
package com.example.wisekindergarten.adapter.contact;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.example.wisekindergarten.model.ParentContactInfo;

/**
 * 拨打这一行家长的电话
 */
final class ParentCallClickListener implements View.OnClickListener {

	final ParentContactAdapter adapter;

	private final ParentContactInfo info;

	ParentCallClickListener(ParentContactAdapter adapter, ParentContactInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public final void onClick(View view) {
		// The contact is fixed per listener when it is built, and the adapter supplies only the
		// context.
		adapter.context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + info.getParentMobile())));
	}
}
