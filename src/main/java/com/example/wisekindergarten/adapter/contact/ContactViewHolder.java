/*
 * Caches the child views of one contact row so ContactListAdapter.getView looks them up once per
 * inflated view and reuses them through the view's tag.
 */
package com.example.wisekindergarten.adapter.contact;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.wisekindergarten.widget.CircleImageView;

/**
 * 联系人列表清单中每一行holder
 */
final class ContactViewHolder {
	
	final ContactListAdapter adapter;
	
	ContactViewHolder(ContactListAdapter adapter) {
		this.adapter = adapter;
	}
	
	View topDivider;	// 分割线上
	View bottomDivider;	// 分割线下
	// 联系人所在的容器
	RelativeLayout itemLayout;
	// 分组Header
	LinearLayout sectionLayout;
	// 排序首字母
	TextView sectionView;
	// 头像
	CircleImageView avatar;
	// 姓名
	TextView nameView;
}
