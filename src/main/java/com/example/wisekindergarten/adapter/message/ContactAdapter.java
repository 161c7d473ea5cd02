/*
 * Shows contacts with a checkbox each and tracks which are ticked. Check state lives in
 * checkedStates, keyed by row position, rather than in the recycled CheckBox views. The
 * constructor and setContacts fill it with false for every index, ContactCheckListener writes to
 * it on each toggle, and getView restores it when binding. getSelectedContacts walks those
 * positions to build the chosen list. Photos load through Universal Image Loader with one
 * placeholder for loading, empty URL and failure.
 */
package com.example.wisekindergarten.adapter.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.model.ContactInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ContactAdapter extends BaseAdapter{
	private Context context = null;
    private List<ContactInfo> contacts  = null;
    private LayoutInflater inflater = null;
    // 用于将选中信息传递给上层调用
    private List<ContactInfo> selectedContacts;
 
    // 用于将checkBox的选中状态记录下来
    HashMap<Integer, Boolean> checkedStates;
    
    public ContactAdapter(Context context, List<ContactInfo> contacts) {
        this.context = context;
        this.contacts = contacts;
        selectedContacts = new ArrayList<ContactInfo>();
        // 布局转对象
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        checkedStates = new HashMap<Integer, Boolean>();
        if (this.contacts != null) {
            int len = this.contacts.size();
            //刚进入页面，将所有CheckBox的选中状态初始化为false
            for (int i = 0; i < len; i++) {
            	checkedStates.put(i, false);
            }
        }
    }
    
    public final List<ContactInfo> getSelectedContacts() {
    	selectedContacts.clear();
        // Positions match contacts indices because the constructor and setContacts add one entry
        // per contact. For example, states {0:false, 1:true, 2:true} yield contacts 1 and 2 in
        // index order.
        int len = checkedStates.size();
        for (int i = 0; i < len; i++) {
            if (checkedStates.get(i)) {
                selectedContacts.add(contacts.get(i));
            }
        }
        return selectedContacts;
    }

    public final void setContacts(List<ContactInfo> mContacts) {
        this.contacts = mContacts;
        // 初始化CheckBox状态
        checkedStates.clear();
        if (this.contacts != null) {
            int len = this.contacts.size();
            for (int i = 0; i < len; i++) {
            	checkedStates.put(i, false);
            }
        }
        // 更新数据适配器UI
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        // Requires a non-null contacts list.
        return contacts.size();
    }

    @Override
    public final Object getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ContactViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.contact_list_item, null);
            holder = new ContactViewHolder(this);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.contact_item_check);
            holder.photoView = (ImageView) convertView.findViewById(R.id.student_item_photo);
            holder.nameView = (TextView) convertView.findViewById(R.id.student_item_name);
            holder.dividerView = (View) convertView.findViewById(R.id.msg_list_line);
            convertView.setTag(holder);
        } else {
            holder =(ContactViewHolder) convertView.getTag();
        }
        // 确保程序加载全部的checkbox，并把选中信息记录下来
        CheckBox checkBox = holder.checkBox;
        // The new listener must be attached before setChecked. setChecked fires whatever listener
        // is on the CheckBox, and on a recycled view the old one would write this row's state into
        // the previous row's position.
        checkBox.setOnCheckedChangeListener(new ContactCheckListener(this, checkBox, position));
        // Unboxing the stored Boolean needs an entry for every position below getCount.
        checkBox.setChecked(checkedStates.get(position));
        ContactInfo contactInfo = contacts.get(position);
        if (null != contactInfo) {
        	holder.nameView.setText(contactInfo.getContactName());
        	String imageUrl = contactInfo.getStudentPhotoUrl();
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.timeline_image_failure) // resource or drawable
                    .showImageForEmptyUri(R.drawable.timeline_image_failure) // resource or drawable
                    .showImageOnFail(R.drawable.timeline_image_failure) // resource or drawable
                    .cacheInMemory(true).cacheOnDisk(true).build();
            ImageLoader.getInstance().displayImage(imageUrl, holder.photoView, options);
        }
        // Example: with 5 contacts only position 4 hides its divider. Other rows make it visible
        // again after recycling.
        if (this.getCount() - 1 == position) {
            holder.dividerView.setVisibility(View.INVISIBLE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

}
