/*
 * Opens the SMS composer addressed to this row's parent number. Nothing is sent until the user
 * sends it.
 */
package com.example.wisekindergarten.adapter.contact;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.example.wisekindergarten.model.ParentContactInfo;

/**
 * 给这一行家长发短信
 */
final class ParentMessageClickListener implements View.OnClickListener {

	final ParentContactAdapter adapter;

	private final ParentContactInfo info;

	ParentMessageClickListener(ParentContactAdapter adapter, ParentContactInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public final void onClick(View view) {
		// The contact is fixed per listener when it is built, and the adapter supplies only the
		// context.
		adapter.context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + info.getParentMobile())));
	}
}
