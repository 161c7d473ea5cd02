/*
 * Opens ParentTaskCompleteDetailActivity for one finished student, passing the student's user id
 * under "userId" and the hosting activity's task under "HoodTaskData".
 */
package com.example.wisekindergarten.adapter;

import android.content.Intent;
import android.view.View;

import com.example.wisekindergarten.activity.task.ParentTaskCompleteDetailActivity;
import com.example.wisekindergarten.model.TaskDetail;

final class FinishedStudentClickListener implements View.OnClickListener {
	final FinishedStudentAdapter adapter;
	
	private final TaskDetail.FinishedStudent student;

	FinishedStudentClickListener(FinishedStudentAdapter adapter, TaskDetail.FinishedStudent student) {
		this.adapter = adapter;
		this.student = student;
	}

	@Override
	public void onClick(View v) {
		// A null list entry yields a listener that ignores clicks.
		if (student == null) {
			return;
		}
		Intent intent = new Intent(adapter.activity,
				ParentTaskCompleteDetailActivity.class);
		intent.putExtra("userId", student.getUserId());
		intent.putExtra("HoodTaskData", adapter.activity.getTask());
		adapter.activity.startActivity(intent);
	}

}
