/*
 * List adapter that shows chat messages in two row layouts: messages from others use the left
 * layout and the user's own use the right. getItemViewType and getView both read
 * ChatMsgEntity.getMsgType, so a recycled row always has the layout its message needs. View
 * holders cache each row's widgets, and setData swaps the backing list and redraws. Message text
 * goes through FaceConversionUtil to build a SpannableString, and avatars load through Universal
 * Image Loader with memory and disk caching.
 */
package com.example.wisekindergarten.activity.message;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.widget.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ChatMsgAdapter extends BaseAdapter {

	private Context context;
	
	private LayoutInflater mInflater;

	private List<ChatMsgEntity> coll;

	public ChatMsgAdapter(Context context, List<ChatMsgEntity> coll) {
		this.coll = coll;
		mInflater = LayoutInflater.from(context);
		this.context = context;
	}	

	public int getCount() {
		return coll.size();
	}

	public Object getItem(int position) {
		return coll.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Returns 0 for others' messages and 1 for one's own; both values stay below
	 * getViewTypeCount's 2, as the list requires.
	 */
	@Override
	public int getItemViewType(int position) {
		ChatMsgEntity entity = coll.get(position);

		if (entity.getMsgType()) {
			return IMsgViewType.IMVT_COM_MSG;
		} else {
			return IMsgViewType.IMVT_TO_MSG;
		}

	}

	public int getViewTypeCount() {
		return 2;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		ChatMsgEntity entity = coll.get(position);

		boolean isComMsg = entity.getMsgType();

		ViewHolder viewHolder = null;
		// The list hands back only views of the same type, so a non-null convertView already has
		// the right left or right layout and just has its holder read.
		if (convertView == null) {

			if (isComMsg) {
				convertView = mInflater.inflate(R.layout.chatting_item_msg_text_left, null);
			} else {
				convertView = mInflater.inflate(R.layout.chatting_item_msg_text_right, null);
			}

			viewHolder = new ViewHolder(this);
			viewHolder.tvSendTime = (TextView) convertView
					.findViewById(R.id.tv_sendtime);
			viewHolder.tvContent = (TextView) convertView
					.findViewById(R.id.tv_chatcontent);
			viewHolder.iv_userhead = (CircleImageView) convertView.findViewById(R.id.iv_userhead); 
			viewHolder.isComMsg = isComMsg;

			viewHolder.tvName = (TextView)convertView.findViewById(R.id.message_name);  
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.tvSendTime.setText(entity.getDate());  
		
		SpannableString spannableString = FaceConversionUtil.getInstace().  
                getExpressionString(context, entity.getText());
		viewHolder.tvContent.setText(spannableString);  

		
		viewHolder.tvName.setText(entity.getName());


		// 头像的加载
		String url = entity.getPhotoUrl(); 
		// The same drawable stands for loading, an empty URI and a failed load, so an avatar
		// always has an image.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.img_load_failed).showImageForEmptyUri(R.drawable.img_load_failed).showImageOnFail(R.drawable.img_load_failed)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				 .build();
		ImageLoader.getInstance().displayImage(url, viewHolder.iv_userhead,options);
		
		return convertView;
	}
	
	/**
	 * The adapter keeps the given list itself rather than a copy, and notifyDataSetChanged makes
	 * the list redraw from it.
	 */
	public void setData(List<ChatMsgEntity> coll) {
		this.coll = coll;
		notifyDataSetChanged();
	}

	static class ViewHolder {
		private final ChatMsgAdapter adapter;

		public TextView tvSendTime;
		public TextView tvContent; 
		public CircleImageView iv_userhead;
		public boolean isComMsg;
		public TextView tvName;

		ViewHolder(ChatMsgAdapter adapter) {
			this.adapter = adapter;
			isComMsg = true;
		}
	}

	public interface IMsgViewType {

		//	UIMsgRecord to me
		int IMVT_COM_MSG = 0;

		//UIMsgRecord to other 
		int IMVT_TO_MSG  = 1;
	
	}
}
