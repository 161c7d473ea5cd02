/*
 * Lists teachers in a ListView. Each row shows a photo, name and mobile number and has call and
 * message buttons whose listeners receive this adapter and the row's ContactInfo. updateTeachers
 * swaps the list and redraws it. getView recycles rows through TeacherViewHolder and sets the
 * dividers so that only the last row has a bottom divider.
 */
package com.example.wisekindergarten.adapter.contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.model.ContactInfo;
import com.example.wisekindergarten.widget.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 老师联系人适配器
 */
public final class TeacherContactAdapter extends BaseAdapter {
	
	Context context = null;
	/**
	 * Must not be null, because getCount calls size() on it directly.
	 */
	private List<ContactInfo> teachers = null;
	private LayoutInflater inflater;

	/**
	 * Constructor
	 */
	public TeacherContactAdapter(Context context, List<ContactInfo> teachers) {
		this.context = context;
		this.teachers = teachers;
		this.inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * 更新老师联系人列表
	 */
	public final void updateTeachers(List<ContactInfo> teachers) {
		// Stores the caller's list reference without copying, so later getView calls read that
		// list.
		this.teachers = teachers;
		this.notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return this.teachers.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.teachers.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		TeacherViewHolder holder = null;
		
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.item_teacher_list, null);
			holder = new TeacherViewHolder(this);
			holder.avatar = (CircleImageView)convertView.findViewById(R.id.className);
			holder.nameView = (TextView)convertView.findViewById(R.id.user_name_view);
			holder.mobileView = (TextView)convertView.findViewById(R.id.user_mobile_view);
			holder.callButton = (ImageView)convertView.findViewById(R.id.call_button);
			holder.messageButton = (ImageView)convertView.findViewById(R.id.message_button);
			holder.topDivider = convertView.findViewById(R.id.content_divider_top);
			holder.bottomDivider = convertView.findViewById(R.id.content_divider_bottom);
			convertView.setTag(holder);
		} else {
			holder = (TeacherViewHolder) convertView.getTag();
		}
		
		// Every row except the last shows only a top divider, and the last shows only the bottom
		// one. With 3 teachers, rows 0 and 1 show top dividers and row 2 shows the bottom divider.
		if (position == this.getCount() - 1) {
			holder.topDivider.setVisibility(View.GONE);
			holder.bottomDivider.setVisibility(View.VISIBLE);
		} else {
			holder.topDivider.setVisibility(View.VISIBLE);
			holder.bottomDivider.setVisibility(View.GONE);
		}
		
		ContactInfo info = this.teachers.get(position);
		DisplayImageOptions options = new DisplayImageOptions.Builder()  
												.showImageOnLoading(R.drawable.default_user_male_icon)
												.showImageForEmptyUri(R.drawable.default_user_male_icon)
												.showImageOnFail(R.drawable.default_user_male_icon)
												.cacheInMemory(true)
												.cacheOnDisk(true)
												.build();
		// A null or empty URL, a failed load and the loading phase all show the default male icon.
		ImageLoader.getInstance().displayImage(info.getTeacherPhotoUrl(), holder.avatar, options);
		holder.nameView.setText(info.getTeacherName());
		holder.mobileView.setText(info.getTeacherMobile());
		// Bound on every call so a recycled row calls or messages the teacher it shows now.
		holder.callButton.setOnClickListener(new TeacherCallClickListener(this, info));
		holder.messageButton.setOnClickListener(new TeacherMessageClickListener(this, info));
		
		return convertView;
	}
}
