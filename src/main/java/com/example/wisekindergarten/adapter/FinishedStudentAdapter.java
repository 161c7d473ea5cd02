/*
 * Fills a list with the names of students who finished a task, shown inside
 * TeacherTaskDetailActivity. Each row binds one name and gets a FinishedStudentClickListener for
 * that student, which reads this adapter's activity field to open the completion detail screen.
 */
package com.example.wisekindergarten.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.activity.task.TeacherTaskDetailActivity;
import com.example.wisekindergarten.model.TaskDetail;

import java.util.List;

public final class FinishedStudentAdapter extends BaseAdapter {
	private List<TaskDetail.FinishedStudent> students = null;

	/**
	 * Package-visible so the click listener can start activities from it and read its task.
	 */
	TeacherTaskDetailActivity activity = null;

	public FinishedStudentAdapter(TeacherTaskDetailActivity activity,
			List<TaskDetail.FinishedStudent> students) {
		this.students = students;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return students == null ? 0 : students.size();
	}

	@Override
	public Object getItem(int position) {
		return position < 0 || position >= students.size() ? null : students
				.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FinishedStudentViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new FinishedStudentViewHolder();
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.task_finished_name_view_item, null);
			viewHolder.nameView = (TextView) convertView
					.findViewById(R.id.task_member_name_text);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (FinishedStudentViewHolder) convertView.getTag();
		}

		TaskDetail.FinishedStudent student = students.get(position);
		if (student != null) {
			viewHolder.nameView.setText(student.getName());
		}
		// A new listener on every bind keeps a recycled row tied to the student it now shows, not
		// the one it showed before.
		viewHolder.nameView.setOnClickListener(new FinishedStudentClickListener(
				this, student));
		return convertView;
	}

}
