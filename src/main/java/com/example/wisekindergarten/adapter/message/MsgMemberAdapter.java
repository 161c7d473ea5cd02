/*
 * Lists the members of a group chat session, each row showing the member's name and a circular
 * photo loaded through Universal Image Loader. Views are inflated once per row and cached in a
 * MsgMemberViewHolder tag. setMembers swaps the backing list and triggers a redraw.
 */
package com.example.wisekindergarten.adapter.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.model.MsgMember;
import com.example.wisekindergarten.widget.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 群聊会话属性成员适配器
 */
public final class MsgMemberAdapter extends BaseAdapter {
	
	private Context context = null;
    private ArrayList<MsgMember> members = new ArrayList<MsgMember>();
    
    public MsgMemberAdapter(Context context, ArrayList<MsgMember> members) {
        this.members = members;
        this.context = context;
    }
    
    /**
     * Takes the caller's list reference as is. A null list makes the next getCount call throw.
     */
    public final void setMembers(ArrayList<MsgMember> members){
    	this.members = members;
    	notifyDataSetChanged();
    }

    public final int getCount() {
        return members.size();
    }

    public final Object getItem(int position) {
        // Positions outside 0 to size minus 1 return null, e.g. position -1 or position 3 in a
        // 3-member list.
        if (position < 0 || position >= members.size()) {
            return null;
        }
        return members.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView,
                              ViewGroup parent) {
    	MsgMemberViewHolder holder = null;
        if (convertView == null) {
        	holder = new MsgMemberViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.msg_member, null);
            holder.photoView = (CircleImageView) convertView.findViewById(R.id.msg_member_photo);
            holder.nameView = (TextView) convertView.findViewById(R.id.msg_list_name);
            convertView.setTag(holder);
        }else {
            holder = (MsgMemberViewHolder)convertView.getTag();
        }
        // This index is not range-checked, unlike getItem; it relies on the list view passing only
        // positions below getCount.
        MsgMember member = members.get(position);
        holder.nameView.setText(member.getSendOutName());
        String imageUrl = member.getPhotoUrl();
        // The same placeholder shows while loading, for an empty or null URL, and on failure.
        // Loaded images are cached in memory and on disk, so a row scrolled back into view can
        // reuse them.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.timeline_image_failure)
        .showImageForEmptyUri(R.drawable.timeline_image_failure)
        .showImageOnFail(R.drawable.timeline_image_failure)
        .cacheInMemory(true).cacheOnDisk(true).build();
		ImageLoader.getInstance().displayImage(imageUrl, holder.photoView, options);
        return convertView;
    }
    
}
