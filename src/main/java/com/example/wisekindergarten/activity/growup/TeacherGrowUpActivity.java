/*
 * Shows the students of the teacher's class in a grid and opens a student's growth records on tap.
 * onCreate sends the student list request right away, using the organization and class ids from
 * the session. onSuccess swaps the result into the adapter. onItemClick reads the student at the
 * tapped position and passes its user id as the StudentId extra to TeacherGrowUpDetailActivity.
 */
package com.example.wisekindergarten.activity.growup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.activity.base.BaseActivity;
import com.example.wisekindergarten.util.ToastUtil;
import com.example.wisekindergarten.http.AppApi;
import com.example.wisekindergarten.http.AppRequest;
import com.example.wisekindergarten.http.ResultCallback;
import com.example.wisekindergarten.model.ResponseErrorMessage;
import com.example.wisekindergarten.logic.UserSessionHolder;
import com.example.wisekindergarten.logic.StudentListLogic;
import com.example.wisekindergarten.model.StudentData;
import com.example.wisekindergarten.model.StudentListResult;
import com.example.wisekindergarten.model.UserData;
import com.example.wisekindergarten.widget.LoadingDialog;
import com.example.wisekindergarten.widget.LoadingDialogBuilder;
import com.example.wisekindergarten.growth.StudentAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 教师用于显示自己负责的班级的所有学生
 *
 */
public class TeacherGrowUpActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, ResultCallback {

    private GridView gridView;
    private StudentAdapter adapter;
    private ArrayList<StudentData> students;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student);

        initTitleBar();
        setMidTxt(R.string.the_child_growup);

        mLeftImg.setOnClickListener(this);

        this.gridView = (GridView) findViewById(R.id.student_gridlayout);
        this.gridView.setOnItemClickListener(this);

        this.loadingDialog = new LoadingDialogBuilder(this).build();

        // The adapter starts on an empty list so the grid can be shown before the response
        // arrives.
        if (null == this.students) {
            this.students = new ArrayList<StudentData>();
        }
        if (null == this.adapter) {
            this.adapter = new StudentAdapter(this);
        }
        this.adapter.setStudents(this.students);

        this.gridView.setAdapter(this.adapter);

        StudentListLogic logic = new StudentListLogic();
        UserData userData = UserSessionHolder.getInstance().getUserData();

        HashMap parms = new HashMap();
        parms.put("appCode", "YOUR_APP_CODE");
        parms.put("organizationId", userData.getOrganizationid());
        // This uses the teacher's class id, not the student class id used when posting a record.
        parms.put("classId", userData.getTeacherClassId());
        AppRequest request = new AppRequest(this, AppApi.Action.JSON_STUDENTS_LIST, parms, this);
        request.send();

        // The dialog is closed in both onSuccess and onError.
        this.loadingDialog.show();
    }

    /**
     * 回调用于接收事件
     */
    public void onClick(View v) {
        // Only the back image is handled; other ids do nothing.
        switch (v.getId()) {
        case R.id.title_leftImageView:
            finish();
            break;
        }
    }

    @Override
    public void onSuccess(AppApi.Action action, Object result) {
        if (null != this.loadingDialog && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
        if (action == AppApi.Action.JSON_STUDENTS_LIST && result instanceof StudentListResult) {
            // The result list replaces the field and is handed to the adapter, so grid positions
            // match indexes in students for onItemClick.
            this.students = ((StudentListResult) result).getData();
            this.adapter.setStudents(this.students);
        }
    }

    @Override
    public void onError(AppApi.Action action, Object result) {
        if (null != this.loadingDialog && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }

        // Only a ResponseErrorMessage produces a toast; other error results just close the dialog.
        if (result instanceof ResponseErrorMessage) {
            ToastUtil.show(this, ((ResponseErrorMessage) result).getMessage());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
        Intent intent = new Intent(this, TeacherGrowUpDetailActivity.class);
        // The position indexes the same list the adapter shows, so tapping the third cell reads
        // students.get(2). The id travels as an int extra, and the detail screen reads it with a
        // default of 0.
        int studentId = this.students.get(position).getUserId();
        intent.putExtra("StudentId", studentId);
        this.startActivity(intent);
    }

}
