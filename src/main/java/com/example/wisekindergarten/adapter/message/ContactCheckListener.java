/*
 * Records a contact row's checkbox toggle into the adapter's checkedStates under the position the
 * listener was built with, so the state outlives view recycling. getView creates one listener per
 * bind, replacing the one already on that CheckBox.
 */
package com.example.wisekindergarten.adapter.message;

import android.widget.CheckBox;
import android.widget.CompoundButton;

/**
 * CheckBox选中事件监听类
 */
final class ContactCheckListener implements CompoundButton.OnCheckedChangeListener {
	final ContactAdapter adapter;
	private final CheckBox checkBox;
	private final int position;
    ContactCheckListener(ContactAdapter adapter, CheckBox checkBox, int position) {
    	this.adapter = adapter;
        this.checkBox = checkBox;
        this.position = position;
    }
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        checkBox.setChecked(isChecked);
        adapter.checkedStates.put(position, isChecked);    // 将CheckBox的选中状况记录下来
    }
}
