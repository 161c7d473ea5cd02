/*
 * Shows one student's growth records to a teacher, paging ten at a time. The student id arrives as
 * the StudentId extra, and onCreate sends the first request with type 0. onSuccess uses loadType
 * (3 plain, 2 refresh, 1 load-more) to replace or append records and to message the handler.
 * refreshGrowUpRecords and loadMoreGrowUpRecords build the refresh and next-page requests without
 * changing loadType, so onSuccess acts on whatever value it holds when the response arrives.
 */
package com.example.wisekindergarten.activity.growup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.activity.base.BaseActivity;
import com.example.wisekindergarten.util.ToastUtil;
import com.example.wisekindergarten.http.AppApi;
import com.example.wisekindergarten.http.ResultCallback;
import com.example.wisekindergarten.model.ResponseErrorMessage;
import com.example.wisekindergarten.logic.UserSessionHolder;
import com.example.wisekindergarten.logic.GrowUpListRequest;
import com.example.wisekindergarten.model.GrowupRecordData;
import com.example.wisekindergarten.model.GrowupRecordListResult;
import com.example.wisekindergarten.model.UserData;
import com.example.wisekindergarten.widget.LoadingDialog;
import com.example.wisekindergarten.widget.LoadingDialogBuilder;
import com.example.wisekindergarten.widget.view.XListView;
import com.example.wisekindergarten.widget.view.XListViewListener;
import com.example.wisekindergarten.growth.GrowthRecordAdapter;

import java.util.ArrayList;

/**
 * 用于显示幼儿园老师需要查看学生的成长档案
 *
 */
public class TeacherGrowUpDetailActivity extends BaseActivity implements View.OnClickListener,
        ResultCallback {

    XListView listView;
    private GrowthRecordAdapter adapter;
    /**
     * loadMoreGrowUpRecords reads the last entry's creation time from this list to request the
     * next page.
     */
    ArrayList<GrowupRecordData> records;
    private LoadingDialog loadingDialog;

    /**
     * Stays 0 when the intent carries no StudentId extra.
     */
    int studentId;

    // 1  上拉请求更多数据
    // 2  下拉数据刷新
    // 3  直接(加载)请求数据
    int loadType = 3;
    /**
     * Receives message 1 when a refresh finishes and message 2 when a load-more finishes.
     */
    private TeacherGrowUpHandler handler = new TeacherGrowUpHandler(this);

    // 下拉刷新时重新请求第一页数据
    static void refreshGrowUpRecords(TeacherGrowUpDetailActivity activity) {
        UserSessionHolder.getInstance().getUserData();

        GrowUpListRequest request = new GrowUpListRequest();
        // Type 0 marks a teacher request for a student; the parent screen sends 1 with its own
        // user id.
        request.type = 0; //  区分是教师还是家长
        request.userId = activity.studentId;
        request.creationTime = 0;
        request.count = 10;
        request.direction = 1;

        request.load(activity, activity);
    }

    // 上拉时从最后一条记录的时间开始请求更多数据
    static void loadMoreGrowUpRecords(TeacherGrowUpDetailActivity activity) {
        UserSessionHolder.getInstance().getUserData();

        GrowUpListRequest request = new GrowUpListRequest();
        request.type = 0; //  区分是教师还是家长
        request.userId = activity.studentId;
        // For example, with 20 records this sends the creation time of records.get(19) with
        // direction 0 for the next 10; with no records it falls back to 0.
        if ( null == activity.records || activity.records.size() == 0 ) {
            request.creationTime = 0;
        } else {
            int index = activity.records.size();
            request.creationTime = activity.records.get(index-1).getCreationTime();
        }
        request.count = 10;
        request.direction = 0;

        request.load(activity, activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_growthrecord);

        initTitleBar();
        setMidTxt(R.string.grow_up_details);

        mLeftImg.setOnClickListener(this);

        this.listView = (XListView) this.findViewById(R.id.growth_record_list_view);
        XListViewListener listener = new TeacherGrowUpListener(this);
        this.listView.setXListViewListener(listener);
        this.listView.setPullLoadEnable(false);

        this.loadingDialog = new LoadingDialogBuilder(this).build();
        if ( null == this.adapter ) {
            this.adapter = new GrowthRecordAdapter(this);
        }
        if ( null == this.records ) {
            this.records = new ArrayList<GrowupRecordData>();
        }
        this.adapter.setRecords(this.records);
        this.listView.setAdapter(this.adapter);

        Intent intent = this.getIntent();
        if ( null != intent) {
            // Read before the request below, which sends it as the user id.
            this.studentId = intent.getIntExtra("StudentId", 0);
        }

        // Set before the request so onSuccess replaces the list instead of appending.
        this.loadType = 3;
        UserData userData = UserSessionHolder.getInstance().getUserData();

        GrowUpListRequest request = new GrowUpListRequest();
        request.type = 0; //  区分是教师还是家长
        request.userId = this.studentId;
        request.creationTime = 0;
        request.count = 10;
        request.direction = 1;

        request.load(this, this);

        this.loadingDialog.show();
    }

    /**
     * 回调用于接收事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.title_leftImageView:
            finish();
            break;
        default:
            break;
        }
    }

    @Override
    public void onSuccess(AppApi.Action action, Object result) {
        if (null != this.loadingDialog && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
        if (action == AppApi.Action.JSON_GROW_UP_LIST && result instanceof GrowupRecordListResult) {
            ArrayList<GrowupRecordData> data = ((GrowupRecordListResult) result).getData();

            if ( this.loadType == 3 ) { // 初始化或者请求第一次数据
                this.records = (null == data) ? new ArrayList<GrowupRecordData>() : data;
                this.adapter.setRecords(this.records);
            } else if ( this.loadType == 2 ) {
                // A refresh replaces the records with the first page and sends message 1 to the
                // handler.
                this.records = (null == data) ? new ArrayList<GrowupRecordData>() : data;
                this.adapter.setRecords(this.records);
                handler.sendEmptyMessage(1);
            } else if ( this.loadType == 1 ) {
                // Message 2 is sent before the data check, so the load-more indicator ends on an
                // empty page too. An empty page turns load-more off and returns before the check
                // below could turn it on again.
                handler.sendEmptyMessage(2);
                if (null == data || data.size() == 0) {
                    this.listView.setPullLoadEnable(false);
                    return;
                } else {
                    this.records.addAll(data);
                    this.adapter.setRecords(this.records);
                }
            }

            // Reached after loads, refreshes and non-empty pages. For example, 10 or more records
            // turn load-more on, while fewer leave it as it was.
            if ( this.records.size() >= 10 ) {
                this.listView.setPullLoadEnable(true);
            }
        }
    }

    @Override
    public void onError(AppApi.Action action, Object result) {
        if (null != this.loadingDialog && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
        // Failure messages the handler the same way success does, so a refresh or load-more in
        // progress is ended. A plain load sends nothing.
        if ( this.loadType == 2 ) {
            handler.sendEmptyMessage(1);
        }else if ( this.loadType == 1 ) {
            handler.sendEmptyMessage(2);
        }

        if (result instanceof ResponseErrorMessage) {
            // Only a ResponseErrorMessage is shown to the user.
            ToastUtil.show(this, ((ResponseErrorMessage) result).getMessage());
        }
    }

}
