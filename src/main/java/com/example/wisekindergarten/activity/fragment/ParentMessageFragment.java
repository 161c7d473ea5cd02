/*
 * Shows the parent message screen by inflating its layout; the fragment holds no state and makes
 * no requests.
 */
package com.example.wisekindergarten.activity.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.wisekindergarten.R;

public class ParentMessageFragment extends Fragment {

	/**
	 * Android re-creates fragments through a public no-argument constructor, so this one must
	 * stay.
	 */
	public ParentMessageFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_parent_message, container, false);

		return rootView;
	}
}
