package com.example.wisekindergarten.adapter.community;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.wisekindergarten.widget.CircleImageView;
import com.example.wisekindergarten.widget.view.GridView;

/**
 * Adapter中界面控件的初始化
 * 
 */
final class CommunityViewHolder {
	
	/**
	 * 父布局
	 */
	public RelativeLayout layout;
	/**
	 * 姓名
	 */
	public TextView createdBy;

	/**
	 * 创建时间
	 */
	public TextView createTime;

	/**
	 * 内容
	 */
	public TextView content;

	/**
	 * 多张图片的层
	 */
	public GridView imageGrid;

	/**
	 * 头像
	 */
	public CircleImageView avatar;
	
	/**
	 * 点赞
	 */
	public TextView praiseView;
	
	/**
	 * 收藏
	 */
	public TextView collectView;
	
	/**
	 * 分享
	 */
	public TextView shareView;
	
	/**
	 * 评论
	 */
	public TextView commentView;
}
