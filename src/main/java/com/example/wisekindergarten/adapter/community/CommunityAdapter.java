/*
 * Binds a list of CommunityData to rows inflated from item_community. Each row shows the author,
 * time, content and author photo (loaded by Universal Image Loader), an optional image grid, and
 * praise, collect, share and comment buttons whose selected state and count come from the item.
 * getView caches row views in a CommunityViewHolder and attaches new click listeners on every
 * binding; those listeners call back into the host activity through the shared context field.
 * refreshCounts redraws only one visible row's action buttons after its data changes. The list
 * starts as null and is supplied through setData.
 */
package com.example.wisekindergarten.adapter.community;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.adapter.image.ImageUrlAdapter;
import com.example.wisekindergarten.model.CommunityData;
import com.example.wisekindergarten.widget.CircleImageView;
import com.example.wisekindergarten.widget.view.GridView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 社区界面Adapter类
 * 
 */
public final class CommunityAdapter extends BaseAdapter {

	/**
	 * 上下文
	 */
	Context context = null;

	/**
	 * 数据源
	 */
	private ArrayList<CommunityData> communities = new ArrayList<CommunityData>();

	/**
	 * 构造函数
	 * 
	 * @param _context
	 *            上下文
	 */
	public CommunityAdapter(Context _context) {
		// The field initializer's empty list is discarded here, so getCount reports 0 rows until
		// setData is called.
		communities = null;
		this.context = _context;
	}

	/**
	 * 刷新某一项数据状态
	 * 
	 * @param position
	 * @param listView
	 */
	public void refreshCounts(int position, ListView listView) {

		// Example: with one header row, first visible position 2 and data position 3, the list
		// position is 4; if that falls within the visible range, the child index is 3 - 2 + 1 = 2,
		// because getChildAt counts only rows on screen, starting from the first visible one.
		int visibleFirstPosi = listView.getFirstVisiblePosition();
		int headerCounts = listView.getHeaderViewsCount();
		// 得到最后一个可视item的位置
		int visibleLastPosi = listView.getLastVisiblePosition();
		// Rows outside the visible range are skipped; they pick up the new state when getView
		// binds them again. The list's positions count its header rows before the data.
		if (position + headerCounts >= visibleFirstPosi && position + headerCounts <= visibleLastPosi) {
			// 得到要更新的item的view
			
			View view = listView.getChildAt(position - visibleFirstPosi
					+ headerCounts);
			// The holder comes from the tag set in getView; the code below repeats getView's
			// selected-state and count logic for the four buttons, so a change to one must be made
			// in both.
			CommunityViewHolder viewHolder = (CommunityViewHolder) view.getTag();
			
			CommunityData communityData = communities.get(position);
			if (communityData != null && viewHolder != null) {
				//更新点赞标识
				if (communityData.getIsPraise()) {
					viewHolder.praiseView.setSelected(true);
				} else {
					viewHolder.praiseView.setSelected(false);
				}
				//更新点赞数量
				int digCount = communityData.getDynamicCount();
				// A count above zero is shown in brackets, e.g. 5 gives 点赞(5); zero or a negative
				// count shows the bare label.
				if (digCount > 0) {
					viewHolder.praiseView.setText("点赞(" + digCount + ")");
				} else {
					viewHolder.praiseView.setText("点赞");
				}

				//更新收藏标识
				if (communityData.getIsCollection()) {
					viewHolder.collectView.setSelected(true);
				} else {
					viewHolder.collectView.setSelected(false);
				}
				//更新收藏数量
				int collectCount = communityData.getCollectCount();
				if (collectCount > 0) {
					viewHolder.collectView.setText("收藏(" + collectCount + ")");
				} else {
					viewHolder.collectView.setText("收藏");
				}
				//更新分享标识
				if (communityData.getIsShare()) {
					viewHolder.shareView.setSelected(true);
				} else {
					viewHolder.shareView.setSelected(false);
				}
				
				//更新分享数量
				int shareCount = communityData.getShareCount();
				if (shareCount > 0) {
					viewHolder.shareView.setText("分享(" + shareCount + ")");
				} else {
					viewHolder.shareView.setText("分享");
				}
				
				//更新评论标识
				if (communityData.getIsComment()) {
					viewHolder.commentView.setSelected(true);
				} else {
					viewHolder.commentView.setSelected(false);
				}
				
				//更新评论数量
				int replyCount = communityData.getReplyCount();
				if (replyCount > 0) {
					viewHolder.commentView.setText("评论(" + replyCount + ")");
				} else {
					viewHolder.commentView.setText("评论");
				}
			}
		}
	}

	/**
	 * 设置数据源
	 * 
	 * @param coms
	 *            社区数据实体集合
	 */
	public void setData(ArrayList<CommunityData> coms) {
		// Only the reference is replaced; nothing here notifies the list view, so the caller has
		// to call notifyDataSetChanged for the new data to appear.
		communities = coms;
	}

	@Override
	public int getCount() {
		return (communities == null) ? 0 : communities.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the item's toString() rather than the CommunityData itself, and null for a
		// position outside the list.
		return (position < 0 || position >= communities.size()) ? null
				: communities.get(position).toString();

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		CommunityViewHolder holder = null;
		// A new row is inflated and its views looked up only when no recycled row is given;
		// otherwise the holder stored as the tag is reused.
		if (convertView == null) {
			holder = new CommunityViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_community, null);
			holder.layout=(RelativeLayout)convertView.findViewById(R.id.itemCommunityLayout);
			holder.avatar = (CircleImageView) convertView
					.findViewById(R.id.itemCommunityIcon);

			holder.createdBy = (TextView) convertView
					.findViewById(R.id.itemCommunityCreater);

			holder.createTime = (TextView) convertView
					.findViewById(R.id.itemCommunityTime);

			holder.content = (TextView) convertView
					.findViewById(R.id.itemCommunityContent);

			holder.imageGrid = (GridView) convertView
					.findViewById(R.id.itemCommunityImageGridView);
			
			holder.praiseView=(TextView) convertView.findViewById(R.id.itemCommunityPraise);
			
			holder.collectView=(TextView) convertView.findViewById(R.id.itemCommunityCollect);
			
			holder.shareView=(TextView) convertView.findViewById(R.id.itemCommunityShare);
			
			holder.commentView=(TextView) convertView.findViewById(R.id.itemCommunityComment);
			
			convertView.setTag(holder);
		} else {
			holder = (CommunityViewHolder) convertView.getTag();
		}

		CommunityData communityData = communities.get(position);

		if (communityData != null) {
			holder.createdBy.setText(communityData.getCreatedBy());
			holder.createTime.setText(communityData.getCreationTime());
			holder.content.setText(communityData.getDiscussionContent());

			// The same placeholder drawable is shown while loading, for an empty URL and on
			// failure, and loaded photos are cached in memory and on disk.
			DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.ic_default)
					.showImageForEmptyUri(R.drawable.ic_default)
					.showImageOnFail(R.drawable.ic_default).cacheInMemory(true).cacheOnDisk(true).build();
			//显示图片
			ImageLoader.getInstance().displayImage(communityData.getAuthorPhotoUrl(),
					holder.avatar, displayImageOptions);
			// 初始化GridView
			holder.imageGrid.setEnabled(false);
			// With the grid disabled, not clickable and not pressed, it does not react to touches
			// of its own or show a pressed state.
			holder.imageGrid.setClickable(false);
			holder.imageGrid.setPressed(false);
			// 判断是否要显示多张图片
			if (communityData.getImageModelList() != null) {
				// With images, the text is kept to 1 to 3 lines; without, it shows at least 3
				// lines with no upper limit. Both bounds are set in each branch so a recycled row
				// does not keep the previous item's limits.
				holder.content.setMinLines(1);
				holder.content.setMaxLines(3);

				// A new ImageUrlAdapter is made on each binding over this item's image list; the
				// else branch clears the adapter so a recycled row does not keep the previous
				// item's images.
				ImageUrlAdapter adapterImage = new ImageUrlAdapter(context,
						communities.get(position).getImageModelList());

				holder.imageGrid.setAdapter(adapterImage);
			} else {
				holder.content.setMaxLines(Integer.MAX_VALUE);
				holder.content.setMinLines(3);
				holder.imageGrid.setAdapter(null);
			}
			
			//初始化点赞
			if(communityData.getIsPraise()){
				holder.praiseView.setSelected(true);
			}else{
				holder.praiseView.setSelected(false);
			}

			int praiseCount=communityData.getDynamicCount();
			if(praiseCount>0){
				holder.praiseView.setText("点赞("+praiseCount+")");
			}else{
				holder.praiseView.setText("点赞");
			}
			//初始化收藏
			if(communityData.getIsCollection()){
				holder.collectView.setSelected(true);
			}else{
				holder.collectView.setSelected(false);
			}
			
			int collectCount=communityData.getCollectCount();
			if(collectCount>0){
				holder.collectView.setText("收藏("+collectCount+")");
			}else{
				holder.collectView.setText("收藏");
			}
			
			//初始化分享
			if(communityData.getIsShare()){
				holder.shareView.setSelected(true);
			}else{
				holder.shareView.setSelected(false);
			}
			
			int shareCount=communityData.getShareCount();
			if(shareCount>0){
				holder.shareView.setText("分享("+shareCount+")");
			}else{
				holder.shareView.setText("分享");
			}
			
			//初始化评论
			if(communityData.getIsComment()){
				holder.commentView.setSelected(true);
			}else{
				holder.commentView.setSelected(false);
			}
			
			int replyCount=communityData.getReplyCount();
			if(replyCount>0){
				holder.commentView.setText("评论("+replyCount+")");
			}else{
				holder.commentView.setText("评论");
			}
		}
			
			//点击文章Item，进入详情界面
			holder.layout.setOnClickListener(new CommunityDetailClickListener(this, communityData));
			
			//点赞
			holder.praiseView.setOnClickListener(new PraiseClickListener(this, holder, position, communityData));
			//收藏
			holder.collectView.setOnClickListener(new CollectClickListener(this, holder, position, communityData));
			//分享
			holder.shareView.setOnClickListener(new ShareClickListener(this, communityData, position));
			//评论
			holder.commentView.setOnClickListener(new CommentDetailClickListener(this,communityData));
			
			
		// 返回视图
		return convertView;
	}
}
