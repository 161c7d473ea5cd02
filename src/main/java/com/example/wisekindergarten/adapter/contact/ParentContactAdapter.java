/*
 * Shows a student's parent accounts in a ListView. The first row is labelled as the main account
 * and the second as the start of the relatives' accounts. Each row shows a photo, name and mobile
 * number and has call and message buttons whose listeners receive this adapter and the row's
 * ParentContactInfo. Rows are recycled through ParentViewHolder, so each header and divider
 * visibility is set in both branches on every bind.
 */
package com.example.wisekindergarten.adapter.contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.model.ParentContactInfo;
import com.example.wisekindergarten.widget.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 家长联系人适配器
 */
public final class ParentContactAdapter extends BaseAdapter {
	
	Context context = null;
	private List<ParentContactInfo> parents = null;
	private LayoutInflater inflater;

	/**
	 * Constructor
	 */
	public ParentContactAdapter(Context context, List<ParentContactInfo> parents) {
		this.context = context;
		this.parents = parents;
		this.inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public final int getCount() {
		// A null list counts as empty, so getView never reaches parents.get for it.
		return (parents == null) ? 0 : parents.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.parents.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ParentViewHolder holder = null;
		
		if (convertView == null) {
			// Inflated with a null parent, so the inflater does not apply layout params from the
			// list.
			convertView = this.inflater.inflate(R.layout.item_parent_contact, null);
			holder = new ParentViewHolder(this);
			holder.container = (RelativeLayout)convertView.findViewById(R.id.section_layout);
			holder.roleView = (TextView)convertView.findViewById(R.id.section_contact_title);
			holder.avatar = (CircleImageView)convertView.findViewById(R.id.className);
			holder.nameView = (TextView)convertView.findViewById(R.id.user_name_view);
			holder.mobileView = (TextView)convertView.findViewById(R.id.user_mobile_view);
			holder.callButton = (ImageView)convertView.findViewById(R.id.call_button);
			holder.messageButton = (ImageView)convertView.findViewById(R.id.message_button);
			holder.topDivider = convertView.findViewById(R.id.content_divider_top);
			holder.bottomDivider = convertView.findViewById(R.id.content_divider_bottom);
			convertView.setTag(holder);
		} else {
			holder = (ParentViewHolder) convertView.getTag();
		}
		
		ParentContactInfo info = this.parents.get(position);
		// Header labels: position 0 gets "主账号" (main account) and position 1 gets "亲友账号"
		// (relatives' accounts). Every later row hides its header, so rows 2 and beyond read as
		// part of the relatives group.
		if (position == 0) {
			holder.container.setVisibility(View.VISIBLE);
			holder.roleView.setText("主账号");
		} else if (position == 1) {
			holder.container.setVisibility(View.VISIBLE);
			holder.roleView.setText("亲友账号");
		} else {
			holder.container.setVisibility(View.GONE);
		}
		
		// Rows strictly between the first and the last show only the top divider, while the first
		// and the last show only the bottom one. With 3 parents: row 0 bottom, row 1 top, row 2
		// bottom. With 1 parent, row 0 shows the bottom divider.
		if (position != 0 && position > 0 && position < this.getCount() - 1) {
			holder.topDivider.setVisibility(View.VISIBLE);
			holder.bottomDivider.setVisibility(View.GONE);
		} else {
			holder.topDivider.setVisibility(View.GONE);
			holder.bottomDivider.setVisibility(View.VISIBLE);
		}
		
		DisplayImageOptions options = new DisplayImageOptions.Builder()  
												.showImageOnLoading(R.drawable.default_user_male_icon)
												.showImageForEmptyUri(R.drawable.default_user_male_icon)
												.showImageOnFail(R.drawable.default_user_male_icon)
												.cacheInMemory(true)
												.cacheOnDisk(true)
												.build();
		// A null or empty photo URL, a failed load and the loading phase all show the default male
		// icon, and the image is cached in memory and on disk.
		ImageLoader.getInstance().displayImage(info.getParentPhotoUrl(), holder.avatar, options);
		holder.nameView.setText(info.getParentName());
		holder.mobileView.setText(info.getParentMobile());
		
		// Listeners are rebuilt on every bind so a recycled row acts on the parent it now
		// displays.
		holder.callButton.setOnClickListener(new ParentCallClickListener(this, info));
		holder.messageButton.setOnClickListener(new ParentMessageClickListener(this, info));
		
		return convertView;
	}
}
