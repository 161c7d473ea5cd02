/*
 * Binds task summaries to list rows: content, creator, creation time, a completed or not-completed
 * icon, and a grid of the task's images. Row views are recycled through a HoodTaskViewHolder kept
 * as the view tag, and setTasks replaces the whole list and asks the list view to redraw.
 */
package com.example.wisekindergarten.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.adapter.image.ImageUrlAdapter;
import com.example.wisekindergarten.model.HoodTaskData;
import com.example.wisekindergarten.widget.view.GridView;

import java.util.ArrayList;

public final class HoodTaskAdapter extends BaseAdapter {
	/**
	 * The constructor and setTasks replace this initial list and may set null, which getCount
	 * reports as 0 rows.
	 */
	private ArrayList<HoodTaskData> tasks = new ArrayList<HoodTaskData>();
	
	private Context context = null;

	public HoodTaskAdapter(Context context, ArrayList<HoodTaskData> tasks) {
		this.tasks = tasks;
		this.context = context;
	}

	public void setTasks(ArrayList<HoodTaskData> tasks) {
		this.tasks = tasks;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return tasks == null ? 0 : tasks.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the task's string form, not the task itself.
		return position < 0 || position >= tasks.size() ? null : tasks
				.get(position).toString();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HoodTaskViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new HoodTaskViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.hood_task_item_view, null);
			viewHolder.contentView = (TextView) convertView
					.findViewById(R.id.bulletin_content);
			viewHolder.creatorView = (TextView) convertView
					.findViewById(R.id.creater);
			viewHolder.timeView = (TextView) convertView
					.findViewById(R.id.creation_time);
			viewHolder.statusImage = (ImageView) convertView
					.findViewById(R.id.task_status);
			viewHolder.imageGrid = (GridView) convertView
					.findViewById(R.id.hood_task_imgGridFile);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (HoodTaskViewHolder) convertView.getTag();
		}

		HoodTaskData task = tasks.get(position);
		if (task != null) {
			viewHolder.contentView.setText(task.getBulletinContent());
			viewHolder.creatorView.setText(task.getCreatedBy());
			viewHolder.timeView.setText(task.getCreationTime());
			// Completed tasks show R.drawable.completely and all others R.drawable.uncompletely.
			if (task.getIsComplete()) {
				viewHolder.statusImage.setImageResource(R.drawable.completely);
			} else {
				viewHolder.statusImage
						.setImageResource(R.drawable.uncompletely);
			}
			// 图片网格不响应点击和按下
			viewHolder.imageGrid.setEnabled(false);
			viewHolder.imageGrid.setClickable(false);
			viewHolder.imageGrid.setPressed(false);

			// A new ImageUrlAdapter is set on each bind, built with null when the task has no
			// images, so a recycled row never keeps the previous task's pictures.
			if (task.getImageUrls() != null) {
				viewHolder.contentView.setMinLines(1);
				ImageUrlAdapter adapter = new ImageUrlAdapter(context, tasks
						.get(position).getImageUrls());
				viewHolder.imageGrid.setAdapter(adapter);
			} else {
				ImageUrlAdapter adapter = new ImageUrlAdapter(context, null);
				viewHolder.imageGrid.setAdapter(adapter);
			}

		}
		return convertView;
	}

}
