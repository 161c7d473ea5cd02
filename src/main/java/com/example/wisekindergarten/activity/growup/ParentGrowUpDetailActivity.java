/*
 * Shows the logged-in parent's growth records in a pull-to-refresh list, ten at a time. The
 * loadType field marks which kind of request is in flight. onCreate and onActivityResult use 3 for
 * a plain load, and ParentGrowUpListListener sets 2 on refresh and 1 on load-more. onSuccess then
 * reads loadType to replace or append records and to message the handler. The add button opens
 * NewGrowupActivity, and a RESULT_OK from it triggers a fresh load.
 */
package com.example.wisekindergarten.activity.growup;

import android.content.Intent;
import android.graphics.drawable.Drawable;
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
 * 用于显示家长的成长记录
 *
 */
public class ParentGrowUpDetailActivity extends BaseActivity implements View.OnClickListener,
        ResultCallback, XListViewListener {

    XListView listView;
    private GrowthRecordAdapter adapter;
    /**
     * Shared with ParentGrowUpListListener, which reads the last entry's creation time to request
     * the next page.
     */
    ArrayList<GrowupRecordData> records;
    private LoadingDialog loadingDialog;

    // 1  上拉加载跟多
    // 2  下拉刷新
    // 3  单纯的加载
    int loadType = 3;
    /**
     * Receives message 1 when a refresh finishes and message 2 when a load-more finishes.
     */
    private ParentGrowUpHandler handler = new ParentGrowUpHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_growthrecord);

        initTitleBar();
        setMidTxt(R.string.grow_up_details);

        mLeftImg.setOnClickListener(this);

        mRightTV2.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.drawable.parent_add_growth_record_button);
        /// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mRightTV2.setCompoundDrawables(null, drawable, null, null);
        mRightTV2.setText(this.getString(R.string.add_grow_up));
        mRightTV2.setOnClickListener(this);

        // List gestures go to ParentGrowUpListListener, not to this class's own onRefresh and
        // onLoadMore. Load-more stays off until a response yields at least ten records.
        this.listView = (XListView) this.findViewById(R.id.growth_record_list_view);
        XListViewListener listener = new ParentGrowUpListListener(this);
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

        loadGrowUpRecords();
        this.loadingDialog.show();
    }

    private void loadGrowUpRecords() {
        this.loadType = 3;
        UserData userData = UserSessionHolder.getInstance().getUserData();

        GrowUpListRequest request = new GrowUpListRequest();
        // Type 1 marks a parent request; the teacher screen sends 0 with a student id.
        request.type = 1; // 区分是教师还是家长
        request.userId = userData.getUserid();
        // Creation time 0 with direction 1 asks for the first page. Load-more instead sends the
        // last record's time with direction 0.
        request.creationTime = 0;
        request.count = 10;
        request.direction = 1;

        request.load(this, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code with RESULT_OK reloads the list. The only screen started from here for
        // a result is NewGrowupActivity, which returns RESULT_OK after a successful post.
        if (RESULT_OK == resultCode) {
            loadGrowUpRecords();
            this.loadingDialog.show();
        }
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
        case R.id.title_rightTextView2:
            Intent intent = new Intent();
            intent.setClass(this, NewGrowupActivity.class);
            startActivityForResult(intent, 1);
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
            // A plain load (3) and a refresh (2) replace the records, treating null data as an
            // empty list, and a refresh also sends message 1. Load-more (1) sends message 2, then
            // either appends the page or turns load-more off when the page is empty.
            if (loadType == 3) {
                this.records = (null == data) ? new ArrayList<GrowupRecordData>() : data;
                this.adapter.setRecords(this.records);
            } else if (loadType == 2) {
                this.records = (null == data) ? new ArrayList<GrowupRecordData>() : data;
                this.adapter.setRecords(this.records);
                handler.sendEmptyMessage(1);
            } else if (loadType == 1) {
                handler.sendEmptyMessage(2);
                if (null == data || data.size() == 0) {
                    this.listView.setPullLoadEnable(false);
                } else {
                    this.records.addAll(data);
                    this.adapter.setRecords(this.records);
                }
            }

            // Load-more is switched on only after a plain load or refresh. For example, 10 records
            // turn it on, while 7 leave it as it was. After a load-more, only the empty-page case
            // above changes it.
            if ( loadType != 1 && this.records.size() >= 10 ) {
                this.listView.setPullLoadEnable(true);
            }
        }
    }

    @Override
    public void onError(AppApi.Action action, Object result) {
        if (null != this.loadingDialog && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
        // The handler is messaged on failure too, so a refresh or load-more in progress is ended.
        // A plain load (3) sends no message.
        if ( this.loadType == 2 ) {
            handler.sendEmptyMessage(1);
        }else if ( this.loadType == 1 ) {
            handler.sendEmptyMessage(2);
        }

        if (result instanceof ResponseErrorMessage) {
            ToastUtil.show(this, ((ResponseErrorMessage) result).getMessage());
        }
    }

    @Override
    public void onRefresh() {
        // Stops both indicators two seconds later through the handler's queue.
        handler.postDelayed(new StopRefreshRunnable(this), 2000);
    }

    @Override
    public void onLoadMore() {
    }
}
