/*
 * Binds task summaries to list rows like HoodTaskAdapter, but shows a finished-over-total count
 * instead of a status icon. Row views are cached in a HoodTaskCountViewHolder kept as the view
 * tag, and setTasks replaces the list and triggers a redraw.
 */
package com.example.wisekindergarten.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.adapter.image.ImageUrlAdapter;
import com.example.wisekindergarten.model.HoodTaskData;
import com.example.wisekindergarten.widget.view.GridView;

import java.util.ArrayList;

public final class HoodTaskCountAdapter extends BaseAdapter {

	private ArrayList<HoodTaskData> tasks = new ArrayList<HoodTaskData>();
	private Context context = null;

	public HoodTaskCountAdapter(Context context, ArrayList<HoodTaskData> tasks) {
		this.tasks = tasks;
		this.context = context;
	}

	public void setTasks(ArrayList<HoodTaskData> tasks) {
		this.tasks = tasks;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return tasks == null ? 0 : tasks.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the task's string form rather than the task object.
		return position < 0 || position >= tasks.size() ? null : tasks
				.get(position).toString();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HoodTaskCountViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new HoodTaskCountViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.hood_task_item_count_view, null);
			viewHolder.contentView = (TextView) convertView
					.findViewById(R.id.bulletin_content);
			viewHolder.creatorView = (TextView) convertView
					.findViewById(R.id.creater);
			viewHolder.timeView = (TextView) convertView
					.findViewById(R.id.creation_time);
			viewHolder.countView = (TextView) convertView
					.findViewById(R.id.task_count_view);
			viewHolder.imageGrid = (GridView) convertView
					.findViewById(R.id.hood_task_imgGridFile);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (HoodTaskCountViewHolder) convertView.getTag();
		}

		HoodTaskData task = tasks.get(position);
		if (task != null) {
			viewHolder.contentView.setText(task.getBulletinContent());
			viewHolder.creatorView.setText(task.getCreatedBy());
			viewHolder.timeView.setText(task.getCreationTime());

			// The finished count is the headcount minus the unfinished count: headcount 30 with 12
			// unfinished gives "18/30".
			int allCount = task.getHeadcount();
			int doneCount = allCount - task.getUnfinishedCount();
			viewHolder.countView.setText(String.valueOf(doneCount) + "/"
					+ allCount);

			// 图片网格不响应点击和按下
			viewHolder.imageGrid.setEnabled(false);
			viewHolder.imageGrid.setClickable(false);
			viewHolder.imageGrid.setPressed(false);

			// A new ImageUrlAdapter on each bind, built with null when there are no images, stops
			// recycled rows from showing another task's pictures.
			if (task.getImageUrls() != null) {
				viewHolder.contentView.setMinLines(1);
				ImageUrlAdapter adapter = new ImageUrlAdapter(context,
						tasks.get(position).getImageUrls());
				viewHolder.imageGrid.setAdapter(adapter);
			} else {
				ImageUrlAdapter adapter = new ImageUrlAdapter(context, null);
				viewHolder.imageGrid.setAdapter(adapter);
			}
		} else {
			// A null task blanks every field and empties the grid, so a recycled row shows nothing
			// left over.
			viewHolder.contentView.setText("");
			viewHolder.creatorView.setText("");
			viewHolder.timeView.setText("");
			viewHolder.countView.setText("");
			ImageUrlAdapter adapter = new ImageUrlAdapter(context, null);
			viewHolder.imageGrid.setAdapter(adapter);
		}
		return convertView;

	}

}
