/*
 * Shows a list of plain strings, one per row, reusing row views through a StringListViewHolder
 * kept as the view tag. Each bind sets the row text and attaches a fresh StringListClickListener
 * that refers back to this adapter.
 */
package com.example.wisekindergarten.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.wisekindergarten.R;

import java.util.List;

public final class StringListAdapter extends BaseAdapter {
	private List<String> items = null;

	private Context context = null;

	public StringListAdapter(Context context, List<String> items) {
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the string itself for positions in range and null otherwise.
		return position < 0 || position >= items.size() ? null : items
				.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StringListViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new StringListViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					2130903168, null);
			viewHolder.textView = (TextView) convertView
					.findViewById(R.id.task_member_name_text);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (StringListViewHolder) convertView.getTag();
		}

		String item = items.get(position);
		viewHolder.textView.setText(item);
		viewHolder.textView.setOnClickListener(new StringListClickListener(
				this));
		return convertView;
	}

}
