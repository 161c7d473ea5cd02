/*
 * Renders the comments under a class news post, one text line per comment. Each line is the
 * commenter's name and a colon in dark text, followed by the content in grey with expressions
 * turned into images by FaceConversionUtil. Rows are recycled through CommentViewHolder.
 */
package com.example.wisekindergarten.adapter.dynamic;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.activity.message.FaceConversionUtil;
import com.example.wisekindergarten.model.CommentData;

import java.util.ArrayList;

/**
 * 评论适配器
 */
public final class CommentAdapter extends BaseAdapter {
	
	private String sourceText;
	private int colonIndex;
	private String currentChar;
	//context
	private Context context;
	private LayoutInflater inflater;
	private ArrayList<CommentData> comments = new ArrayList<CommentData>();
	
	/**
	 * The list may be null, in which case getCount reports no rows and getItem returns null.
	 */
	public CommentAdapter(Context context, ArrayList<CommentData> comments) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.comments = comments;
	}
	
	public final void setComments(ArrayList<CommentData> comments) {
		this.comments = comments;
		this.notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return (comments == null) ? 0 : comments.size();
	}

	@Override
	public final Object getItem(int position) {
		return (comments == null) ? null : comments.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder holder = null; 
		if (null == convertView) {
			convertView = this.inflater.inflate(R.layout.item_comment_data, null);
			holder = new CommentViewHolder(this);
			holder.contentView = (TextView)convertView.findViewById(R.id.comment_content_view);
			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder) convertView.getTag();
		}
		
		//查找示例文本中冒号的位置
		sourceText = "Mcdull:你拍的照片不错啊，沙发客。。。。。";
		for (int i = 0; i < sourceText.length(); i++) {
			//一个一个的遍历字符
			currentChar = String.valueOf(sourceText.charAt(i));
			if (currentChar.equals(":")) {
				colonIndex = i;
				break;
			}
		}
		// Example: name "Tom" and content "hi" produce "Tom:" in #1e1e1e followed by " hi" in
		// #acacac, shown as "Tom: hi".
		CommentData commentData = comments.get(position);
		if (commentData != null) {
			//得到昵称，然后拼接冒号
			String sb = commentData.getName() + ":";
			SpannableString ss = new SpannableString(sb);
			//设置昵称的颜色
			ForegroundColorSpan fColorSpan_blue = new ForegroundColorSpan(Color.parseColor("#1e1e1e"));
			ss.setSpan(fColorSpan_blue, 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			//设置字体的大小
			AbsoluteSizeSpan ass = new AbsoluteSizeSpan(24);
			ss.setSpan(ass, 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			//发表内容的sb
			String sb2 = " " + commentData.getReplayContent();
			//将表情表位成相应的Drawable
			SpannableString ss2 = FaceConversionUtil.getInstace().getExpressionString(context, sb2);
			//将发表的内容的SpannableString转换为灰色
			ForegroundColorSpan fColorSpan_gray = new ForegroundColorSpan(Color.parseColor("#acacac"));
			// The spans end at sb2.length(), so the string returned for sb2 must be at least that
			// long or setSpan throws.
			ss2.setSpan(fColorSpan_gray, 0, sb2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			//设置字体的大小
			AbsoluteSizeSpan ass2 = new AbsoluteSizeSpan(24);
			ss2.setSpan(ass2, 0, sb2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			//构建出一个SpannableStringBuilder 对象
			SpannableStringBuilder ssb = new SpannableStringBuilder();
			//通过append 添加发同的SpannableString
			ssb.append(ss);
			// The name part is appended first so it comes before the content, and each part keeps
			// its own spans in the builder.
			ssb.append(ss2);
			holder.contentView.setText(ssb);
		}
		
		return convertView;
	}
}
