/*
 * Lists announcements, each row with a title, content, creator, time and a grid of images. Every
 * bind gives the row's GridView a fresh ImageUrlAdapter over that announcement's image URLs, or
 * over null when there are none or the entry itself is null. A null notification list counts as
 * empty in getCount. Views are cached in a NotificationViewHolder tag.
 */
package com.example.wisekindergarten.adapter.notification;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.adapter.image.ImageUrlAdapter;
import com.example.wisekindergarten.model.NotificationData;
import com.example.wisekindergarten.widget.view.GridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 公告列表适配器
 */
public final class NotificationAdapter extends BaseAdapter {
	
	private Context context = null;
	private List<NotificationData> notifications = new ArrayList<NotificationData>();
    
    public NotificationAdapter(Context context, List<NotificationData> notifications) {
        this.notifications = notifications;
        this.context = context;
    }
    
    /**
     * Accepts null; getCount then reports 0 rows.
     */
    public final void setNotifications(List<NotificationData> notifications){
    	this.notifications = notifications;
    	notifyDataSetChanged();
    }

    public final int getCount() {
    	return (notifications == null) ? 0 : notifications.size();
    }

    public final Object getItem(int position) {
        // This range check needs a non-null list, unlike getCount. It returns the entry's string
        // form rather than the entry itself.
        if (position < 0 || position >= notifications.size()) {
            return null;
        }
        return notifications.get(position).toString();
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView,
                              ViewGroup parent) {
    	NotificationViewHolder holder;
        if (convertView == null) {
        	holder = new NotificationViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.notification_item, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.notification_item_title);
            holder.contentView = (TextView) convertView.findViewById(R.id.notification_item_content);
            holder.authorView = (TextView) convertView.findViewById(R.id.notification_item_creator);
            holder.timeView = (TextView) convertView.findViewById(R.id.notification_item_time);
            holder.imageGrid = (GridView) convertView.findViewById(R.id.notification_item_photo);
            convertView.setTag(holder);
        }else {
            holder = (NotificationViewHolder)convertView.getTag();
        }
        // The entry is fetched once for the null test, then read again by position for each field.
        NotificationData notification = notifications.get(position);
        if (null != notification) {
        	holder.titleView.setText(notifications.get(position).getTitle());
            holder.contentView.setText(notifications.get(position).getBulletinContent());
            holder.authorView.setText(notifications.get(position).getCreatedBy());
            holder.timeView.setText(notifications.get(position).getCreationTime());
            // 图片网格不响应点击
            holder.imageGrid.setEnabled(false);
            holder.imageGrid.setClickable(false);
            holder.imageGrid.setPressed(false);
            // 判断照片是否存在
            if (notifications.get(position).getImageUrls() != null) {
            	// 有图片时，显示内容改为1至3行
            	holder.contentView.setMinLines(1);
        	    // Line limits are set only on this branch, so a row without images keeps the
        	    // limits its view already had from the layout or an earlier bind.
        	    holder.contentView.setMaxLines(3);
            	ImageUrlAdapter imageAdapter = new ImageUrlAdapter(context, notifications.get(position).getImageUrls());
            	holder.imageGrid.setAdapter(imageAdapter);
            }else{
            	// A null-backed adapter still replaces the grid's adapter, so a recycled row drops
            	// images from the announcement it showed before.
            	ImageUrlAdapter imageAdapter = new ImageUrlAdapter(context, null);
            	holder.imageGrid.setAdapter(imageAdapter);
            }
        } else {
            // A null entry blanks every text field and the grid so nothing from a recycled row
            // stays visible.
            holder.titleView.setText("");
            holder.contentView.setText("");
            holder.authorView.setText("");
            holder.timeView.setText("");
            ImageUrlAdapter imageAdapter = new ImageUrlAdapter(context, null);
            holder.imageGrid.setAdapter(imageAdapter);
        }
        return convertView;
    }
    
}
