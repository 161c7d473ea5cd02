/*
 * Holds the child views of one post row. They are filled once in ClassDynamicAdapter.getView and
 * kept as the view's tag, so recycled rows and refreshItemState can reach them. The praise and
 * collect listeners read the selected state of its views at click time.
 */
package com.example.wisekindergarten.adapter.dynamic;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.wisekindergarten.widget.CircleImageView;
import com.example.wisekindergarten.widget.view.CommentListView;
import com.example.wisekindergarten.widget.view.GridView;

/**
 * 班级动态清单中item的HOLDER
 */
final class ClassDynamicViewHolder {
	// 本条班级动态容器
	public RelativeLayout container;
	// 发布者的头像
	public CircleImageView avatar;
	// 发布者的姓名
	public TextView nameView;
	// 发布的时间
	public TextView timeView;
	// 动态内容
	public TextView contentView;
	// 图片list
	public GridView pictureGrid;
	// 点赞
	public TextView praiseView;
	// 收藏
	public TextView collectView;
	public TextView commentView;
	// 点赞人名
	public TextView praiseNamesView;
	// 评论
	public CommentListView commentList;

}
