/*
 * Shows a list of CommunityCommentData as single text rows, each reading the commenter's name and
 * a colon followed by the reply content, with the two parts styled separately. The list is held by
 * reference; setComments swaps it and asks the list view to redraw, and a null list counts as
 * empty.
 */
package com.example.wisekindergarten.adapter.community;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.activity.message.FaceConversionUtil;
import com.example.wisekindergarten.model.CommunityCommentData;

import java.util.ArrayList;

/**
 * 评论列表的适配器
 * 
 */
public final class CommentAdapter extends BaseAdapter {

	/**
	 * 上下文
	 */
	private Context context;

	/**
	 * 数据源
	 */
	private ArrayList<CommunityCommentData> comments = new ArrayList<>();

	/**
	 * 加载视图工厂类
	 */
	private LayoutInflater inflater;


	public CommentAdapter(Context _context, ArrayList<CommunityCommentData> comments) {

		this.context = _context;

		this.inflater = LayoutInflater.from(_context);

		this.comments = comments;
	}

	/**
	 * 刷新数据
	 * 
	 * @param comments
	 */
	public void setComments(ArrayList<CommunityCommentData> comments) {

		this.comments = comments;

		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {

		// A null list yields 0 rows, so the list view never calls getView and the unchecked
		// comments.get there is never reached with a null list.
		return (comments == null) ? 0 : comments.size();
	}

	@Override
	public Object getItem(int position) {

		return (comments == null) ? null : comments.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	private String text;
	private String flag;
	private int index;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		CommentViewHolder itemView;

		// Rows are recycled: only a newly inflated row looks up its text view, and the
		// CommentViewHolder tag carries it to later bindings.
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.item_comment, null);

			itemView = new CommentViewHolder(this);

			itemView.contentView = (TextView) convertView.findViewById(R.id.item_comment_content);

			convertView.setTag(itemView);

		} else {

			itemView = (CommentViewHolder) convertView.getTag();
		}
		text = "Mcdull:你拍的照片不错啊，沙发客。。。。。";
		for (int i = 0; i < text.length(); i++) {
			flag = String.valueOf(text.charAt(i));
			if (flag.equals(":")) {
				index = i;
				break;
			}
		}

		CommunityCommentData comment=comments.get(position);

		if (comment != null) {

			String userName = comment.getName() + ":";
			
			SpannableString  spannableString = new SpannableString(userName);
			
			spannableString.setSpan(
					new ForegroundColorSpan(Color.parseColor("#1e1e1e")), 0,
					userName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			
			// AbsoluteSizeSpan with one argument sets the size in pixels, so the name is 24 px
			// whatever the screen density; the body gets the same size below.
			spannableString.setSpan(new AbsoluteSizeSpan(24), 0,  userName.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			
			String body = " " + comment.getReplayContent();
			// The body starts with a space so the colon and the reply are separated, and it passes
			// through FaceConversionUtil, whose returned spannable then gets color and size spans
			// over body.length() characters.
			SpannableString  spannableMessage =FaceConversionUtil.getInstace().getExpressionString(context,  body);		
			
			spannableMessage.setSpan(new ForegroundColorSpan(Color.parseColor("#acacac")), 0, body.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableMessage.setSpan(new AbsoluteSizeSpan(24), 0, body.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	
			SpannableStringBuilder builder = new SpannableStringBuilder();
			
			// Appending keeps each part's spans, so for a name Tom and a reply hi the row reads
			// "Tom: hi", with "Tom:" in the first style and " hi" in the second.
			builder.append(spannableString).append(spannableMessage);
	
			itemView.contentView.setText(builder);
		}
		return convertView;
	}
}
