/*
 * Shows a pull-to-refresh list of parenting entries, filters it by one of four categories chosen
 * from a drop-down popup, and opens a detail screen for a tapped entry. onCreate sends the first
 * request for 10 entries with loadMode 3. ChildBearingRefreshListener sets loadMode to 2 or 1
 * before asking for entries before or after the current ones. onSuccess and onError read loadMode
 * to decide whether to replace, prepend or append the results, and which stop message to post to
 * ChildBearingHandler. The listener, popup and handler classes read and write bearingList,
 * adapter, childType, loadMode and listView directly as package-visible fields.
 */
package com.example.wisekindergarten.activity.childbearing;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.adapter.bearing.BearingAdapter;
import com.example.wisekindergarten.activity.base.BaseActivity;
import com.example.wisekindergarten.http.AppApi.Action;
import com.example.wisekindergarten.http.ResultCallback;
import com.example.wisekindergarten.logic.ChildBearListRequester;
import com.example.wisekindergarten.model.ResponseErrorMessage;
import com.example.wisekindergarten.model.BearingData;
import com.example.wisekindergarten.model.BearingListResult;
import com.example.wisekindergarten.model.SubjectData;
import com.example.wisekindergarten.model.SubjectListResult;
import com.example.wisekindergarten.util.ToastUtil;
import com.example.wisekindergarten.widget.LoadingDialog;
import com.example.wisekindergarten.widget.LoadingDialogBuilder;
import com.example.wisekindergarten.widget.view.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 育儿列表界面，可按类别筛选。
 */
public class ChildBearingActivity extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener, ResultCallback {

    /**
     * Read by ChildBearingHandler to stop the refresh and load-more animations.
     */
    XListView listView;
    BearingAdapter adapter;
    /**
     * Full unfiltered list of entries loaded so far. A refresh prepends to it and a load-more
     * appends to it. The popup filters from it without changing it.
     */
    List<BearingData> bearingList = null;
    /**
     * Replaced only by a subject-list response in onSuccess.
     */
    private ArrayList<SubjectData> subjects;
    private LoadingDialog progressDialog;
    // 用于加载类别
    String childType;
    // 1，表示加载更多，2.表示刷新，3表示初始化加载
    int loadMode = 3;
    private ChildBearingHandler handler = null;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // 右上角按钮，弹出类别选择
        case R.id.title_rightTextView2:
            // A new popup view and window are built on every click of the title button.
            View popView = View.inflate(this, R.layout.child_bear_popupwindow,
                    null);
            // popup
            RelativeLayout everyDayRecomand = (RelativeLayout) popView
                    .findViewById(R.id.child_bearing_rb1);
            RelativeLayout fatherRecomand = (RelativeLayout) popView
                    .findViewById(R.id.child_bearing_rb2);
            RelativeLayout motherRecomand = (RelativeLayout) popView
                    .findViewById(R.id.child_bearing_rb3);
            RelativeLayout expertRecomand = (RelativeLayout) popView
                    .findViewById(R.id.child_bearing_rb4);
            popView.findViewById(R.id.child_bearing_commend1);
            popView.findViewById(R.id.child_bearing_commend2);
            popView.findViewById(R.id.child_bearing_commend3);
            popView.findViewById(R.id.child_bearing_commend4);
            int width = getResources().getDisplayMetrics().widthPixels;
            int height = getResources().getDisplayMetrics().heightPixels;

            // Sized to the whole screen, so the translucent background dims everything below the
            // drop-down.
            final PopupWindow popupWindow = new PopupWindow(popView, width,
                    height);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);

            // Each listener is bound to this popup so it can dismiss it after a choice.
            ChildBearingPopupClickListener popupClickListener = new ChildBearingPopupClickListener(
                    this, popupWindow);
            // Setting a background drawable is what lets a PopupWindow react to outside touches
            // and back on older platform levels. 0x30000000 is black at alpha 0x30, about 19
            // percent.
            popupWindow.setBackgroundDrawable(new ColorDrawable(
                    0x30000000));
            int[] location = new int[2];
            mRightTV2.getLocationOnScreen(location);

            popupWindow.showAsDropDown(mRightTV2, 0, 0);

            everyDayRecomand.setOnClickListener(popupClickListener);
            fatherRecomand.setOnClickListener(popupClickListener);
            motherRecomand.setOnClickListener(popupClickListener);
            expertRecomand.setOnClickListener(popupClickListener);
            break;
        case R.id.title_leftImageView:
            finish();
            break;
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child_bearing);
        initTitleBar();

        setMidTxt(R.string.child_bearing);

        mLeftImg.setVisibility(View.VISIBLE);
        mLeftImg.setOnClickListener(this);

        mRightTV2.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(
                R.drawable.border_right_arrow_down);
        // setCompoundDrawables draws nothing without bounds, so the arrow gets its own minimum
        // size. The top slot places it above the text.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());

        mRightTV2.setCompoundDrawables(null, drawable, null, null);
        mRightTV2.setText(getString(R.string.search));
        mRightTV2.setOnClickListener(this);

        listView = (XListView) findViewById(R.id.childbearing_listview);
        listView.setOnItemClickListener(this);
        // Load-more stays off until onSuccess sees at least 10 entries.
        listView.setPullLoadEnable(false);
        ChildBearingRefreshListener listener = new ChildBearingRefreshListener(
                ChildBearingActivity.this);
        listView.setXListViewListener(listener);

        handler = new ChildBearingHandler(ChildBearingActivity.this);

        progressDialog = new LoadingDialogBuilder(this).build();
        if (bearingList == null) {
            bearingList = new ArrayList<BearingData>();
        }
        if (subjects == null) {
            subjects = new ArrayList<SubjectData>();
        }
        if (adapter == null) {
            adapter = new BearingAdapter(this, bearingList);
        }

        listView.setAdapter(adapter);

        // 加载
        // init request
        String category = childType;
        // childType is still null on first creation, so the first request is sent with a null
        // subject and anchor id 0.
        loadMode = 3;
        ChildBearListRequester requester = new ChildBearListRequester();
        requester.subject = category;
        requester.bulletinId = 0;
        requester.count = 10;
        requester.requestChildBearList(this, this);

        // Shown after the request is started. onSuccess and onError dismiss it only if it is still
        // showing.
        progressDialog.show();

    }

    @Override
    public void onError(Action action, Object req) {
        if ((progressDialog != null) && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // 停止刷新
        if (loadMode == 2) {
            // Message 1 stops the refresh animation and message 2 stops load-more. The initial
            // load, mode 3, has only the dialog to close.
            handler.sendEmptyMessage(1);
        } else if (loadMode == 1) {
            handler.sendEmptyMessage(2);
        }
        // A toast appears only when the payload is a ResponseErrorMessage. Other failures close
        // the spinners silently.
        if (req instanceof ResponseErrorMessage) {
            ToastUtil.show(ChildBearingActivity.this,
                    ((ResponseErrorMessage) req).getMessage());
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The position includes header rows. For example, with one header, position 1 maps to
        // the adapter's item 0, the first row shown.
        int headerCount = listView.getHeaderViewsCount();
        Intent intent = new Intent(ChildBearingActivity.this,
                ChildDetailActivity.class);
        // The item comes from the adapter, so while a category filter is shown it is taken from
        // the filtered list, not bearingList. ChildDetailActivity reads it back under the same
        // "BearingData" key.
        intent.putExtra("BearingData", (BearingData) adapter.getItem(position - headerCount));
        startActivity(intent);

    }

    @Override
    public void onSuccess(Action action, Object res) {
        if ((progressDialog != null) && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (action == Action.JSON_CHILD_BEAR_LIST) {
            if (res instanceof BearingListResult) {
                ArrayList<BearingData> sDatas = ((BearingListResult) res)
                        .getData();
                // The initial load replaces the list. A null payload becomes an empty list, so
                // bearingList is never null after this.
                if (loadMode == 3) {
                    bearingList = (sDatas == null) ? new ArrayList<BearingData>() : sDatas;
                    // setData with the full list also resets any category filter shown from the
                    // popup. The same holds for refresh and load-more below.
                    adapter.setData(bearingList);
                } else if (loadMode == 2) {
                    if (sDatas == null || sDatas.size() == 0) {

                    } else {
                        // New entries go ahead of the existing ones. For example, existing ids
                        // [5,4] and a response of [7,6] give [7,6,5,4]. An empty response leaves
                        // the list as it was.
                        sDatas.addAll(bearingList);
                        bearingList = sDatas;
                        adapter.setData(bearingList);
                    }

                    // The stop message is posted even when nothing new arrived, so the header
                    // always retracts.
                    handler.sendEmptyMessage(1);
                } else if (loadMode == 1) {
                    if (sDatas == null || sDatas.size() == 0) {
                        // didn't load
                        listView.setPullLoadEnable(false);
                    } else {
                        // Older entries are appended in the order received.
                        bearingList.addAll(sDatas);
                        adapter.setData(bearingList);
                    }

                    handler.sendEmptyMessage(2);
                }

                // Load-more is enabled only when the list holds at least 10 entries and this
                // response was non-empty. For example, a first load of 10 enables it, and a first
                // load of 6 leaves it off.
                if (bearingList.size() >= 10 && sDatas != null
                        && sDatas.size() > 0) {
                    listView.setPullLoadEnable(true);
                }

            }
        } else if (action == Action.JSON_CHILD_BEAR_SUBJECT_LIST) {
            if (res instanceof SubjectListResult) {
                subjects = ((SubjectListResult) res).getData();
            }
        }
    }

}
