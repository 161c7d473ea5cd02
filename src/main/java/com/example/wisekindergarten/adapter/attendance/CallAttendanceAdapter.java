/*
 * Adds only a constructor, so roll-call cells look exactly like attendance cells and are refreshed
 * through the inherited setData.
 */
package com.example.wisekindergarten.adapter.attendance;

import android.content.Context;

import com.example.wisekindergarten.model.StudentAttendanceData;

import java.util.List;

/**
 * 点名表格：与考勤表格的格子相同，点名页在点选状态后刷新它
 */
public final class CallAttendanceAdapter extends AttendanceAdapter {

	public CallAttendanceAdapter(Context context, List<StudentAttendanceData> students) {
		super(context, students);
	}
}
