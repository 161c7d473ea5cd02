/*
 * Fills a grid with students' attendance. Each cell loads the student's photo and shows the name
 * and either the recorded state or a not-called text, colored by stateColor. setData replaces the
 * whole list and redraws.
 */
package com.example.wisekindergarten.adapter.attendance;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.model.StudentAttendanceData;
import com.example.wisekindergarten.util.StringUtils2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 班级考勤表格：每格显示学生头像、姓名和今天的考勤状态
 */
public class AttendanceAdapter extends BaseAdapter {
	private final Context context;
	private List<StudentAttendanceData> students;
	/**
	 * A single option set serves every cell: a small placeholder while loading, for an empty URL
	 * and on failure, plus memory caching.
	 */
	private final DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.image_default_small)
			.showImageForEmptyUri(R.drawable.image_default_small)
			.showImageOnFail(R.drawable.image_default_small).cacheInMemory(true).build();

	public AttendanceAdapter(Context context, List<StudentAttendanceData> students) {
		this.context = context;
		this.students = students;
	}

	public void setData(List<StudentAttendanceData> students) {
		this.students = students;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the grid never asks getView for a position.
		return students == null ? 0 : students.size();
	}

	@Override
	public Object getItem(int position) {
		return students.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A reused cell keeps its inflated layout, and every field is set again below, so no
			// earlier student's data remains.
			convertView = LayoutInflater.from(context).inflate(R.layout.attendance_grid_item, parent, false);
		}
		StudentAttendanceData student = students.get(position);
		ImageLoader.getInstance().displayImage(student.getPhotoUrl(),
				(ImageView) convertView.findViewById(R.id.attendance_item_photo), options);
		((TextView) convertView.findViewById(R.id.attendance_item_name)).setText(student.getStudentName());
		TextView stateView = (TextView) convertView.findViewById(R.id.attendance_item_state);
		// A student who has not been called shows the fixed not-called text, whatever getState
		// holds.
		if (student.getIsCalled()) {
			stateView.setText(student.getState());
		} else {
			stateView.setText(R.string.attendance_not_called);
		}
		stateView.setTextColor(stateColor(student));
		return convertView;
	}

	/** 出勤绿色，病假红色，事假橙色，未点名灰色 */
	private static int stateColor(StudentAttendanceData student) {
		// An empty state also falls back to gray, even for a student who has been called.
		if (!student.getIsCalled() || StringUtils2.isEmpty(student.getState())) {
			return Color.GRAY;
		}
		switch (student.getEnAttendanceStatus()) {
		case ATTENDANCE_NORMAL:
			return Color.rgb(0x43, 0xA0, 0x47);
		case SICK:
			return Color.rgb(0xE5, 0x39, 0x35);
		// Every status other than normal and sick gets orange, not just personal leave.
		default:
			return Color.rgb(0xFB, 0x8C, 0x00);
		}
	}
}
