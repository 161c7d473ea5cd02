/*
 * Binds a list of class posts to ListView rows for the teacher's class-post screen, and reuses
 * inflated rows through a view holder stored as each row's tag. getView fills every section of a
 * row and attaches fresh click listeners. Those listeners carry the row's position and post back
 * to the owning activity, which performs the praise, reply, delete and detail actions. After the
 * activity changes one post, updateVisibleItem can refresh that post's praise and comment sections
 * in place while the row is on screen. The adapter holds the caller's list reference, so changes
 * made through either reference are seen by both.
 */
package com.example.wisekindergarten.adapter.dynamic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.activity.dynamic.TeacherClassDynamicActivity;
import com.example.wisekindergarten.adapter.image.ImageUrlAdapter;
import com.example.wisekindergarten.logic.UserSessionHolder;
import com.example.wisekindergarten.model.ClassDynamicData;
import com.example.wisekindergarten.model.CommentData;
import com.example.wisekindergarten.util.StringUtils;
import com.example.wisekindergarten.widget.CircleImageView;
import com.example.wisekindergarten.widget.view.CommentListView;
import com.example.wisekindergarten.widget.view.GridView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public final class ClassDynamicAdapter2 extends BaseAdapter {
	
	/**
	 * Package-private so the click listeners in this package can reach the activity through the
	 * adapter to run their actions.
	 */
	TeacherClassDynamicActivity activity = null;
	/**
	 * Indexed by adapter position; it may be null, which getCount treats as an empty list.
	 */
	private ArrayList<ClassDynamicData> dataList = new ArrayList<ClassDynamicData>();
	
	/**
	 * Keeps the caller's list reference, so later edits the activity makes to that list are what
	 * getView reads.
	 */
	public ClassDynamicAdapter2(TeacherClassDynamicActivity ownerActivity, ArrayList<ClassDynamicData> rowList) {
		dataList = rowList;
		activity = ownerActivity;
	}
	
	/**
	 * Refreshes only the praise and comment parts of one row instead of rebinding the whole list.
	 * It does nothing while the row is scrolled out of view, because getView binds the row again
	 * when it returns. Data positions are shifted by the header count to get list positions. For
	 * example, one header, first visible 3, last visible 8 and DestPosition 4 give list position
	 * 5, which is inside the range, so child index 1 + (4 - 3) = 2 is updated.
	 */
	public final void updateVisibleItem(int DestPosition, ListView listView) {
    	int headerCount = listView.getHeaderViewsCount();
        int start = listView.getFirstVisiblePosition();
        int last = listView.getLastVisiblePosition();
        if (DestPosition + headerCount >= start && DestPosition + headerCount <= last) {
        	View view = listView.getChildAt(headerCount + (DestPosition - start));
        	ClassDynamicViewHolder2 holder = (ClassDynamicViewHolder2)view.getTag();
        	
        	ClassDynamicData ret = dataList.get(DestPosition);
        	// Guards against a null post and against a child view that carries no holder tag.
        	if (ret == null || holder == null) return;

        	if (ret.getIsPraise()) {
        		holder.praiseButton.setSelected(true);
    		} else {
    			holder.praiseButton.setSelected(false);
    		}
    		
    		/** Praise Names **/
    		String praiseNames = ret.getPraiseNameList();
    		if (StringUtils.isNotEmpty(praiseNames)) {
    			holder.praiseNamesText.setVisibility(View.VISIBLE);   
    			holder.praiseNamesText.setText(praiseNames);  
    		} else {
    			holder.praiseNamesText.setVisibility(View.GONE);
    		}
    		
    		/** Comment **/
    		ArrayList<CommentData> comments = ret.getReplayList();
    		
    		// A new comment adapter is set rather than notifying the old one, so the nested list
    		// picks up the post's current replies.
    		CommentAdapter comAdapter = new CommentAdapter(activity, comments);
    		holder.commentList.setAdapter(comAdapter);
        }
	}
	
	/**
	 * Only swaps the list reference; rows redraw once notifyDataSetChanged is called.
	 */
	public final void setData(ArrayList<ClassDynamicData> rowList) {
		this.dataList = rowList;
	}

	@Override
	public final int getCount() {
		return (dataList ==null) ? 0:dataList.size();
	}

	@Override
	public final Object getItem(int position) {
		// Out-of-range positions give null; in range, the post's string form is returned rather
		// than the post itself.
		if (position < 0 || position >= dataList.size()) return null;
		ClassDynamicData row = dataList.get(position);
		return row.toString();
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ClassDynamicViewHolder2 holder = null;
		
		// Views are looked up once per inflated row and kept in the holder; recycled rows get them
		// back through the tag.
		if (convertView==null) {
			holder = new ClassDynamicViewHolder2();
			
			LayoutInflater inflater = LayoutInflater.from(activity);
	        convertView = inflater.inflate(R.layout.row_class_dynamic, null);
	        
	        holder.layout = (RelativeLayout)convertView.findViewById(R.id.class_dynamic_row_area);
	        
	        holder.avatar = (CircleImageView)convertView.findViewById(R.id.class_dynamic_owner_avatar_image);
	        holder.nameText = (TextView)convertView.findViewById(R.id.share_name_text);
	        holder.timeText = (TextView)convertView.findViewById(R.id.share_time_text);
	        holder.contentText = (TextView)convertView.findViewById(R.id.share_content_text);
	        holder.imageGrid = (GridView)convertView.findViewById(R.id.share_content_image_grid);
	        
	        /** Buttons **/
	        holder.praiseButton = (TextView)convertView.findViewById(R.id.share_praise_button);
	        holder.commentToggle = (TextView)convertView.findViewById(R.id.share_appear_comment_toggle_button);
	        holder.commentButton = (TextView)convertView.findViewById(R.id.share_comment_button);

	        /** Comment **/
	        holder.praiseNamesText = (TextView)convertView.findViewById(R.id.share_parise_name_text);
	        holder.commentList = (CommentListView)convertView.findViewById(R.id.share_comment_list);
	        holder.deleteIcon = (ImageView)convertView.findViewById(R.id.class_dynamic_row_delete_icon);
	        
			convertView.setTag(holder);
			
		} else {
			holder = (ClassDynamicViewHolder2)convertView.getTag();
		}
		
		final ClassDynamicData row = dataList.get(position);
		
        // A null post clears the texts, delete icon and avatar, so a recycled row does not keep
        // showing the previous post.
        if (row != null) {
        	holder.nameText.setText(row.getName());
        	holder.timeText.setText(row.getCreationTime());
	        
	        /** Content **/
	        holder.contentText.setText(row.getBulletinContent());
	        
	        /** Delete **/
	        int uid = row.getUserId();
	        int myUid = UserSessionHolder.getInstance().getUserData().getUserid();
	        // The delete icon appears only on posts whose author id equals the signed-in user's
	        // id.
	        if (uid == myUid) {
	        	holder.deleteIcon.setVisibility(View.VISIBLE);
	        } else {
	        	holder.deleteIcon.setVisibility(View.GONE);
	        }
	        
	        /** Avatar **/
	        DisplayImageOptions options = new DisplayImageOptions.Builder()
										.showImageOnLoading(R.drawable.default_avatar)
										.showImageForEmptyUri(R.drawable.default_avatar)
										.showImageOnFail(R.drawable.default_avatar)
										.cacheInMemory(true)
										.cacheOnDisk(true)
										.build();
	        // The default avatar shows while loading, for an empty photo URL and on failure;
	        // loaded images are cached in memory and on disk.
	        ImageLoader.getInstance().displayImage(row.getPhoto(), holder.avatar, options);
	        
	        /** Image Grid **/
	        holder.imageGrid.setEnabled(false);  
	        // The grid is disabled and not clickable, so it takes no press state or clicks of its
	        // own.
	        holder.imageGrid.setClickable(false);  
	        holder.imageGrid.setPressed(false);  
	        // With pictures the text is held to one to three lines. Without them it gets at least
	        // three lines and no limit, and the grid adapter is cleared so a recycled row drops
	        // the previous post's images.
	        if (row.getPictureList()!= null) {
	        	holder.contentText.setMinLines(1);
	        	holder.contentText.setMaxLines(3);
	        	ImageUrlAdapter adapter = new ImageUrlAdapter(activity, dataList.get(position).getPictureList());
				holder.imageGrid.setAdapter(adapter);
			} else {
				holder.contentText.setMinLines(3);
				holder.contentText.setMaxLines(Integer.MAX_VALUE);
				holder.imageGrid.setAdapter(null);
			}
	        
	        /** Buttons **/
	        if (row.getIsPraise()) {
	        	// The selected state mirrors the post's praise flag, and PraiseClickListener2
	        	// reads it to choose between praising and showing a notice.
	        	holder.praiseButton.setSelected(true);
    		} else {
    			holder.praiseButton.setSelected(false);
    		}
	        holder.praiseButton.setText("点赞");
	        
	        // INVISIBLE keeps the toggle's space in the layout while hiding it.
	        holder.commentToggle.setVisibility(View.INVISIBLE);
	        
	        holder.commentButton.setText("评论");
	        
	        /** Praise Names **/
    		String praiseNames = row.getPraiseNameList();
    		if (StringUtils.isNotEmpty(praiseNames)) {
    			holder.praiseNamesText.setVisibility(View.VISIBLE);   
    			holder.praiseNamesText.setText(praiseNames);  
    		} else {
    			holder.praiseNamesText.setVisibility(View.GONE);
    		}
    		
    		/** Comment **/
    		ArrayList<CommentData> comments = row.getReplayList();
    		
    		CommentAdapter comAdapter = new CommentAdapter(activity,comments);
    		holder.commentList.setAdapter(comAdapter);
        } else {
        	holder.nameText.setText("");
        	holder.timeText.setText("");
	        
	        /** Content **/
	        holder.contentText.setText("");
	        
	        /** Delete **/
        	holder.deleteIcon.setVisibility(View.GONE);
	        
	        /** Buttons **/
	        holder.praiseNamesText.setText("");
	        
	        /** Avatar **/
	        holder.avatar.setImageResource(R.drawable.default_avatar);
	        
	        CommentAdapter comAdapter = new CommentAdapter(activity,null);
    		holder.commentList.setAdapter(comAdapter);
        }
        
        // Listeners are created on every bind so each one carries this call's position and post; a
        // recycled row would otherwise act on the post it showed before.
        holder.layout.setOnClickListener(new ItemClickListener(this, position));

	    holder.praiseButton.setOnClickListener(new PraiseClickListener2(this, holder, position, row));

		holder.commentToggle.setOnClickListener(new CommentToggleClickListener(this, holder));
		
		holder.deleteIcon.setOnClickListener(new DeleteClickListener(this, position, row));
		
		holder.commentButton.setOnClickListener(new CommentClickListener2(this, position, row));
        
		return convertView;
	}

}
