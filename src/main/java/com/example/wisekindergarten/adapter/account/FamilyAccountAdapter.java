/*
 * Feeds a list view with family accounts, one row per account showing its name, number and a major
 * or assistant badge. The divider is hidden under the last row. Each row gets a
 * FamilyAccountClickListener bound to its account. Rows are inflated once, and their child views
 * are cached in a FamilyAccountViewHolder stored as the view's tag, so recycled views skip
 * findViewById.
 */
package com.example.wisekindergarten.adapter.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.model.FamilyAccount;

import java.util.ArrayList;
import java.util.List;

/**
 * 家庭账号关联列表适配器
 */
public final class FamilyAccountAdapter extends BaseAdapter {
	Context context = null;
    /**
     * The constructor replaces this empty list with the caller's list, so a null argument makes
     * getCount throw.
     */
    private List<FamilyAccount> accounts = new ArrayList<FamilyAccount>();
    private LayoutInflater inflater = null;
    
    public FamilyAccountAdapter(Context context, List<FamilyAccount> accounts) {
        this.context = context;
        this.accounts = accounts;
     	// The inflater comes from the given context, so the context must be non-null.
     	inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getCount() {
        return accounts.size();
    }

    @Override
    public final Object getItem(int position) {
        return accounts.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The row id is just the position, so ids do not follow an account when the list changes.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        FamilyAccountViewHolder holder = null;
        // Only a fresh view is inflated and looked up; a recycled view brings its holder through
        // the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.family_account_item, null);
            holder = new FamilyAccountViewHolder(this);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.student_item_main);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.student_item_photo);
            holder.nameView = (TextView) convertView.findViewById(R.id.student_item_name);
            holder.numberView = (TextView) convertView.findViewById(R.id.student_item_account);
            holder.statusView = (ImageView) convertView.findViewById(R.id.student_item_check);
            holder.dividerView = (View) convertView.findViewById(R.id.msg_list_line);
            convertView.setTag(holder);
        } else {
            holder =(FamilyAccountViewHolder) convertView.getTag();
        }
        // A null entry leaves the name, number and badge as the inflated or recycled view already
        // had them.
        FamilyAccount account = accounts.get(position);
        if (null != account) {
        	holder.nameView.setText(account.getAccountName());
        	holder.numberView.setText(account.getAccountNum());
			if (account.getIsMajor()) {
				holder.statusView.setImageResource(R.drawable.teacher_main_account_bg);
			} else {
				holder.statusView.setImageResource(R.drawable.teacher_assistant_account_bg);
			}
        }
        // Example: with 3 accounts only position 2 hides its divider. The else branch shows it
        // again when a view that was last is reused for an earlier row.
        if (this.getCount() - 1 == position) {
            holder.dividerView.setVisibility(View.INVISIBLE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
        // 点击副账号进入聊天
        holder.container.setOnClickListener(new FamilyAccountClickListener(this, account));
        return convertView;
    }
    
}
