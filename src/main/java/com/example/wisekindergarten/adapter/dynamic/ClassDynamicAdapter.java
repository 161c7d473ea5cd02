/*
 * Binds class news posts to a ListView. Each row shows the poster's photo, name, time and text, an
 * optional grid of pictures, the names of people who praised it and a nested list of comments.
 * Row, praise, collect and comment taps go through small listener classes back to the
 * ParentClassDynamicActivity held in the package-private activity field. The selected state of
 * praiseView and collectView, set here from the item's flags, is what PraiseClickListener and
 * CollectClickListener read to decide whether to call the activity. refreshItemState lets the
 * activity redraw the praise state and comments of one visible row without rebinding the whole
 * list.
 */
package com.example.wisekindergarten.adapter.dynamic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.activity.dynamic.ParentClassDynamicActivity;
import com.example.wisekindergarten.adapter.image.ImageUrlAdapter;
import com.example.wisekindergarten.model.ClassDynamicData;
import com.example.wisekindergarten.model.CommentData;
import com.example.wisekindergarten.util.StringUtils;
import com.example.wisekindergarten.widget.CircleImageView;
import com.example.wisekindergarten.widget.view.CommentListView;
import com.example.wisekindergarten.widget.view.GridView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 班级动态清单适配器
 */
public final class ClassDynamicAdapter extends BaseAdapter {
	
	// 父Activity
	ParentClassDynamicActivity activity = null;
	// 班级动态清单数据
	private ArrayList<ClassDynamicData> items = new ArrayList<ClassDynamicData>();
	
	/**
	 * The passed list replaces the empty default as it is. A null list gives no rows, because
	 * getCount treats null as empty.
	 */
	public ClassDynamicAdapter(ParentClassDynamicActivity activity, ArrayList<ClassDynamicData> items) {
		this.items = items;
		this.activity = activity;
	}
	
	/**
	 * 刷新清单上的item状态
	 */
	public final void refreshItemState(int position, ListView listView) {
		// getFirstVisiblePosition and getLastVisiblePosition count header views, but position
		// indexes items only, so headerCount is added before comparing. Example: with 1 header,
		// first visible 3 and position 4, the list position is 5, and the child index is 4 - 3 + 1
		// = 2.
		int headerCount = listView.getHeaderViewsCount();
		int firstVisiblePosition = listView.getFirstVisiblePosition();
		int lastVisiblePosition = listView.getLastVisiblePosition();
		//正确获取View对象
		if (position + headerCount >= firstVisiblePosition && position + headerCount <= lastVisiblePosition) {
			//第N条在整个ListView中的位置，从0开始，是包含headerview的
			int index = position - firstVisiblePosition + headerCount;
			// Rows outside the visible range are left alone, and getView binds their current state
			// when they scroll into view.
			View convertView = listView.getChildAt(index);
			ClassDynamicViewHolder holder = (ClassDynamicViewHolder) convertView.getTag();
			ClassDynamicData item = items.get(position);
			// Only the praise state, the praise names and the comment list are refreshed here. The
			// collect state is set only in getView.
			if (item == null || holder == null) {
				return;
			}
			//更新点赞状态
			if (item.getIsPraise()) {
				//已点赞
				holder.praiseView.setSelected(true);
			} else {
				//未点赞
				holder.praiseView.setSelected(false);
			}
			
			String praise = item.getPraiseNameList();
			if (StringUtils.isNotEmpty(praise)) {
				holder.praiseNamesView.setVisibility(View.VISIBLE);
				holder.praiseNamesView.setText(praise);
				
			} else {
				holder.praiseNamesView.setVisibility(View.GONE);
			}
			//更新评论状态
			ArrayList<CommentData> dataMap = item.getReplayList();
			// A new CommentAdapter is built over the item's reply list instead of updating the old
			// one.
			CommentAdapter commentApdater=new CommentAdapter(activity, dataMap);
			holder.commentList.setAdapter(commentApdater);
		}
	}
	
	/**
	 * Replaces the list reference and redraws every row.
	 */
	public final void setItems(ArrayList<ClassDynamicData> items) {
		this.items = items;
		this.notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return (items == null) ? 0 : items.size();
	}

	@Override
	public final Object getItem(int position) {
		// Returns the item's toString() rather than the ClassDynamicData itself, and null for an
		// out-of-range position.
		return (position >= 0 && position < items.size()) ? items.get(position).toString() : null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ClassDynamicViewHolder holder = null;
		
		if (convertView == null) {
			holder = new ClassDynamicViewHolder();
			LayoutInflater inflater = LayoutInflater.from(this.activity);
			// The holder is stored as the tag below, so recycled rows skip these lookups.
			convertView = inflater.inflate(R.layout.frame_dynamic_list_item, null);
			// 本条班级动态容器
			holder.container = (RelativeLayout)convertView.findViewById(R.id.content_container1);
			// 发布者的头像
			holder.avatar = (CircleImageView)convertView.findViewById(R.id.avatar);
			// 发布者的姓名
			holder.nameView = (TextView)convertView.findViewById(R.id.user_name_view);
			// 发布的时间
			holder.timeView = (TextView)convertView.findViewById(R.id.time_text_view);
			// 动态内容
			holder.contentView = (TextView)convertView.findViewById(R.id.dynamic_content_text_view);
			// 图片list
			holder.pictureGrid = (GridView)convertView.findViewById(R.id.dynamic_content_grid);
			// 点赞
			holder.praiseView = (TextView)convertView.findViewById(R.id.praise_count_text_view);
			// 收藏
			holder.collectView = (TextView)convertView.findViewById(R.id.collection_count_text_view);
			holder.commentView = (TextView)convertView.findViewById(R.id.reply_count_text_view);
			holder.praiseNamesView = (TextView)convertView.findViewById(R.id.praise_name_text_view);
			holder.commentList = (CommentListView)convertView.findViewById(R.id.comment_list);
			convertView.setTag(holder);
		} else {
			holder = (ClassDynamicViewHolder) convertView.getTag(); 
		}

		ClassDynamicData item = items.get(position);
		
		if(null != item) {
			holder.nameView.setText(item.getName());							//发布者的姓名
			holder.timeView.setText(item.getCreationTime());				//发布的时间
			holder.contentView.setText(item.getBulletinContent());		//动态内容
			DisplayImageOptions options = new DisplayImageOptions.Builder()  
													.showImageOnLoading(R.drawable.default_user_male_icon)
													.showImageForEmptyUri(R.drawable.default_user_male_icon)
													.showImageOnFail(R.drawable.default_user_male_icon)
													.cacheInMemory(true)
													.cacheOnDisk(true)
													.build();
			ImageLoader.getInstance().displayImage(item.getPhoto(), holder.avatar, options);		// 发布者的头像
			holder.pictureGrid.setEnabled(false);						//不可点击
			holder.pictureGrid.setClickable(false);
			holder.pictureGrid.setPressed(false);
			
			// With pictures, the text is limited to 1 to 3 lines above the grid. Without pictures,
			// it takes at least 3 lines and can grow, and the grid adapter is cleared so a
			// recycled row shows no old pictures.
			if(null != item.getPictureList()) {
				holder.contentView.setMinLines(1);
				holder.contentView.setMaxLines(3);
				ImageUrlAdapter imageAdapter = new ImageUrlAdapter(activity, items.get(position).getPictureList());
				holder.pictureGrid.setAdapter(imageAdapter);
			} else {
				holder.contentView.setMinLines(3);
				holder.contentView.setMaxLines(Integer.MAX_VALUE);
				holder.pictureGrid.setAdapter(null);
			}
			//更新点赞状态
			if (item.getIsPraise()) {
				//已点赞
				holder.praiseView.setSelected(true);
			} else {
				//未点赞
				holder.praiseView.setSelected(false);
			}
			// The labels are fixed text, and the praised and collected states show only through
			// setSelected.
			holder.praiseView.setText("点赞");
			//更新收藏状态
			if (item.getIsCollection()) {
				//已收藏
				holder.collectView.setSelected(true);
			} else {
				//未收藏
				holder.collectView.setSelected(false);
			}
			holder.collectView.setText("收藏");
			holder.commentView.setText("评论");
			
			// When praise is empty the names line is hidden. A later bind with names makes it
			// visible again.
			String praise = item.getPraiseNameList();
			//点赞
			if (StringUtils.isNotEmpty(praise)) {
				holder.praiseNamesView.setVisibility(View.VISIBLE);
				holder.praiseNamesView.setText(praise);
				
			} else {
				holder.praiseNamesView.setVisibility(View.GONE);
			}
			//评论
			ArrayList<CommentData> dataMap = item.getReplayList();
			CommentAdapter commentApdater=new CommentAdapter(activity, dataMap);
			holder.commentList.setAdapter(commentApdater);
		} else {
			// A null entry clears the texts, resets the avatar and shows an empty comment list, so
			// a recycled row does not keep the previous post's content.
			holder.nameView.setText("");
			holder.timeView.setText("");
			holder.contentView.setText("");
			holder.praiseNamesView.setText("");
			holder.avatar.setImageResource(R.drawable.default_user_male_icon);
			CommentAdapter commentApdater = new CommentAdapter(activity, null);
			holder.commentList.setAdapter(commentApdater);
		}
		
		//本条班级信息鉴定点击事件，打开详情
		holder.container.setOnClickListener(new ClassDynamicItemClickListener(this, position));
		//点赞按钮监听者
		holder.praiseView.setOnClickListener(new PraiseClickListener(this, holder, position, item));
		//收藏按钮监听者
		holder.collectView.setOnClickListener(new CollectClickListener(this, holder, position, item));
		//评论按钮事件
		holder.commentView.setOnClickListener(new CommentClickListener(this, position, item));	
		
		// All four listeners are attached after the branch on every call. Each one captures this
		// call's position, and some also capture the holder and the item.
		return convertView;
	}
}
