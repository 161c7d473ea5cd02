/*
 * Drives the message home list, one row per chat session with the receiver's name, send time,
 * photo and latest content. Content passes through FaceConversionUtil, which returns a
 * SpannableString that the text view shows in place of the raw string. The list is empty until
 * setSessions supplies one. Rows cache their views in a MsgSessionViewHolder tag, and the divider
 * is hidden on the last row.
 */
package com.example.wisekindergarten.adapter.message;

import android.content.Context;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.activity.message.FaceConversionUtil;
import com.example.wisekindergarten.model.MsgSession;
import com.example.wisekindergarten.widget.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 消息首页适配器
 */
public final class MsgSessionAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts empty so getCount returns 0 before setSessions is first called.
     */
    private ArrayList<MsgSession> sessions = new ArrayList<MsgSession>();
    private LayoutInflater inflater;

    public MsgSessionAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list reference and redraws. Passing null makes the next getCount throw.
     */
    public final void setSessions(ArrayList<MsgSession> sessions) {
        this.sessions = sessions;
        notifyDataSetChanged();
    }

    public final int getCount() {
        return sessions.size();
    }

    public final Object getItem(int position) {
        return sessions.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView,
                              ViewGroup parent) {
        Log.d("MsgListAdapter", "arg0:" + position);
        final MsgSessionViewHolder holder;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.msg_list, null);
            holder = new MsgSessionViewHolder(this);
            holder.nameView = (TextView) convertView.findViewById(R.id.msg_list_name);
            holder.timeView = (TextView) convertView.findViewById(R.id.msg_list_time);
            holder.contentView = (TextView) convertView.findViewById(R.id.msg_list_content);
            holder.photoView = (CircleImageView) convertView.findViewById(R.id.msg_list_photo);
            holder.dividerView = (View) convertView.findViewById(R.id.msg_list_line);
            convertView.setTag(holder);
        } else {
            holder = (MsgSessionViewHolder) convertView.getTag();
        }
        MsgSession session = sessions.get(position);
        holder.nameView.setText(session.getReceiveName());
        holder.timeView.setText(session.getSendOutTime());
        // getExpressionString receives the context along with the raw content and yields styled
        // text, so the content view is set from its result rather than from session.getContent().
        SpannableString spannableString = FaceConversionUtil.getInstace()
                .getExpressionString(context, session.getContent());
        holder.contentView.setText(spannableString);
        String imageUrl = session.getPhotoUrl();
        // One placeholder covers loading, an empty or null URL and failure. Results are cached in
        // memory and on disk.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.timeline_image_failure)
        .showImageForEmptyUri(R.drawable.timeline_image_failure)
        .showImageOnFail(R.drawable.timeline_image_failure)
        .cacheInMemory(true).cacheOnDisk(true).build();
		ImageLoader.getInstance().displayImage(imageUrl, holder.photoView, options);
        int iCount = getCount();
        Log.d("MsgListAdapter", "iCount:" + iCount);
        // Example: with 4 sessions position 3 hides its divider and positions 0 to 2 show it. The
        // else branch restores visibility when a view that was last is reused.
        if (position == iCount - 1) {
            holder.dividerView.setVisibility(View.INVISIBLE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
