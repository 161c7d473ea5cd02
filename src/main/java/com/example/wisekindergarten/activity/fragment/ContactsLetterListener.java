/*
 * Turns a letter touched on the slider bar into a jump in the fragment's contacts list. The
 * letter's index in SliderBar.indexLetters becomes a section number, the fragment's adapter maps
 * that section to a list position, and the list scrolls there.
 */
package com.example.wisekindergarten.activity.fragment;

import com.example.wisekindergarten.widget.OnTouchLetterChangedListener;
import com.example.wisekindergarten.widget.SliderBar;

/**
 * 联系人字母导航监听
 *
 */
final class ContactsLetterListener implements OnTouchLetterChangedListener {
	final TeacherContactsFragment fragment;

	ContactsLetterListener(TeacherContactsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onLetterChanged(String letter) {
		// Stays -1 when no index letter matches (ignoring case), and that -1 is then passed to the
		// adapter as the section.
		int section = -1;
		int i = 0;
		while (i < SliderBar.indexLetters.length) {
			if (letter.compareToIgnoreCase(SliderBar.indexLetters[i]) == 0) {
				section = i;
				break;
			}
			i++;
		}

		int position = fragment.adapter.getPositionForSection(section);
		fragment.listView.setSelection(position);

	}
}
