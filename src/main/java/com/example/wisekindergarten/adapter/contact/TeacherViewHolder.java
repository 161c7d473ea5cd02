/*
 * Caches the child views of one teacher row so TeacherContactAdapter.getView finds them once and
 * reuses them through the view's tag.
 */
package com.example.wisekindergarten.adapter.contact;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wisekindergarten.widget.CircleImageView;

/**
 * 联系人列表清单中每一行
 */
final class TeacherViewHolder {
	
	final TeacherContactAdapter adapter;
	
	TeacherViewHolder(TeacherContactAdapter adapter) {
		this.adapter = adapter;
	}
	
	View topDivider;	// 分割线上
	View bottomDivider;	// 分割线下
	// 头像
	CircleImageView avatar;
	// 姓名
	TextView nameView;
	// 手机号码
	TextView mobileView;
	// 呼叫、发短信按钮
	ImageView callButton, messageButton;
}
