/*
 * List of health-care notices for parents, with pull-to-refresh and load-more paging by notice id.
 * onCreate fetches the first page with loadMode 3. refreshRecords asks for notices newer than the
 * first item and loadMoreRecords for ones older than the last, ten at a time. onSuccess merges
 * each page according to loadMode and posts message 1 or 2 to refreshHandler to stop the list's
 * animation, and onError posts the same stop message. Tapping a row opens HealthCareDetailActivity
 * with that notice, and users of type 16 also get a title button to the morning check screen.
 */
package com.example.wisekindergarten.activity.healthcare;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.activity.base.BaseActivity;
import com.example.wisekindergarten.adapter.health.HealthCareAdapter;
import com.example.wisekindergarten.http.AppApi.Action;
import com.example.wisekindergarten.http.ResultCallback;
import com.example.wisekindergarten.logic.HealthCareListRequest;
import com.example.wisekindergarten.model.ResponseErrorMessage;
import com.example.wisekindergarten.logic.UserSessionHolder;
import com.example.wisekindergarten.model.HealthCareData;
import com.example.wisekindergarten.model.HealthCareListResult;
import com.example.wisekindergarten.util.ToastUtil;
import com.example.wisekindergarten.widget.LoadingDialog;
import com.example.wisekindergarten.widget.LoadingDialogBuilder;
import com.example.wisekindergarten.widget.view.XListView;

import java.util.ArrayList;

/**
 * <p>保健通知界面</p>
 */
public class ParentHealthCareActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ResultCallback {

    XListView		    listView;		// 保健通知列表
    private HealthCareAdapter listAdapter;			// 列表容器
    ArrayList<HealthCareData> items;	// 列表数据
    private LoadingDialog loadingDialog; // 加载等待框
    
    // 加载类型，2下拉刷新，1加载更多, 3全部重新加载
    int loadMode = 3;

    // 刷新列表处理器
	private ParentHealthCareHandler refreshHandler = new ParentHealthCareHandler(this);

    /**
     * 下拉刷新：请求比第一条更新的数据
     */
    static void refreshRecords(ParentHealthCareActivity activity) {
        HealthCareListRequest request = new HealthCareListRequest();
        // With an empty list the id is 0; otherwise it is the first item's id. For example, a list
        // starting with id 58 sends bulletinId 58, count 10 and direction 1.
        if (activity.items != null && activity.items.size() != 0) {
            request.bulletinId = activity.items.get(0).getBulletinId();
        } else {
            request.bulletinId = 0;
        }
        request.count = 10;
        request.direction = 1;
        request.load(activity, activity);
    }

    /**
     * 加载更多：请求比最后一条更早的数据
     */
    static void loadMoreRecords(ParentHealthCareActivity activity) {
        HealthCareListRequest request = new HealthCareListRequest();
        if (activity.items != null && activity.items.size() != 0) {
            int size = activity.items.size();
            // size - 1 picks the last item, so a list of five items uses index 4.
            request.bulletinId = activity.items.get(size - 1).getBulletinId();
        } else {
            request.bulletinId = 0;
        }
        request.count = 10;
        request.direction = 0;
        request.load(activity, activity);
    }
	
	/**
	 * 保健通知列表项点击事件
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        
         // position counts the header rows XListView adds, so they are subtracted; with one
         // header, position 3 opens items[2].
         int headerCount = listView.getHeaderViewsCount();
         
         Intent intent = new Intent(this, HealthCareDetailActivity.class);
         intent.putExtra("HealthCareData", items.get(position - headerCount));
         startActivity(intent);
	}
	
	/**
	 * 按钮点击事件
	 */
	@Override
	public void onClick(View v) {
        
        switch(v.getId()) {
        
            case R.id.title_leftImageView:
                finish();
                break;
                
            case R.id.title_rightTextView2:
                startActivity(new Intent(this, ParentMorningCheckActivity.class));

                break;
                
            default:

        }
	}
   
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_healthcare_list);

        initTitleBar();
        setMidTxt(R.string.title_health_care_main);
        mLeftImg.setOnClickListener(this);
        
        // Only a user type of 16 sees the morning-check shortcut. The session user is dereferenced
        // directly, so a login must exist.
        if( UserSessionHolder.getInstance().getUserData().getUserType() == 16) {
            mRightTV2.setVisibility(View.VISIBLE);
            Drawable drawable = getResources().getDrawable(R.drawable.titlebar_icon_healthcare);
            // setCompoundDrawables draws with the bounds as given, so they are set to the
            // drawable's minimum size before it is placed above the text.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mRightTV2.setCompoundDrawables(null, drawable, null, null);
            mRightTV2.setText(getString(R.string.title_parent_morning_check));
            mRightTV2.setOnClickListener(this);
        }else{
            mRightTV2.setVisibility(View.INVISIBLE);
        }

        listView = (XListView) findViewById(R.id.healthcare_list);
        listView.setOnItemClickListener(this);
        listView.setPullLoadEnable(false); // 否则一开始就要加载更多
        ParentListLoadListener loadListener = new ParentListLoadListener(this);
		listView.setXListViewListener(loadListener);
        
        loadingDialog = new LoadingDialogBuilder(this).build(); 
        if (items == null) {
            items = new ArrayList<HealthCareData>();
        }

        if (listAdapter == null) {
            listAdapter = new HealthCareAdapter(this,items);
        }
        listView.setAdapter(listAdapter);

        //请求健康列表
        loadMode = 3;
        // The first page starts from id 0 and sets no direction.
        HealthCareListRequest request = new HealthCareListRequest();
        request.bulletinId = 0;
        request.count = 10;
        request.load(this, this);
        loadingDialog.show();
    }

    /**
     * 请求过程失败事件
     */
    @Override
    public void onError(Action action, Object body) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        
        if (loadMode == 2) {
            // refreshHandler is built in a field initializer on the thread that creates the
            // activity, so the stop runs on that thread's looper. A full load, mode 3, has no list
            // animation and posts nothing.
            refreshHandler.sendEmptyMessage(1);
        } else if (loadMode == 1) {
            refreshHandler.sendEmptyMessage(2);
        }
        
        if (body instanceof ResponseErrorMessage) {
            ResponseErrorMessage errorMessage = (ResponseErrorMessage) body;
            ToastUtil.showToast(this,errorMessage.getMessage());
        }
    }

    /**
     * 请求成功事件处理
     */
    @Override
    public void onSuccess(Action action, Object body) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        
        if (action == Action.JSON_HEALTH_CARE_LIST) {
            
            if (body instanceof HealthCareListResult) {
                HealthCareListResult result = (HealthCareListResult) body;
                ArrayList<HealthCareData> data = result.getData();

                if (loadMode == 3) {    // 全部加载
                    // A null page becomes an empty list, so items is never null for the size check
                    // below.
                    this.items = (data != null) ? data : new ArrayList<HealthCareData>();
                    listAdapter.setHealthDataList(items);
                } else if (loadMode == 2) { // 较新数据插入到列表前面
                    
                    if (data != null && data.size() != 0) {
                        // New items go first: a page [60, 59] merged with [58, 57] gives [60, 59,
                        // 58, 57].
                        data.addAll(items);
                        this.items = data;
                        listAdapter.setHealthDataList(items);
                    }
                
                    // Posted even for an empty page, so the refresh header always stops.
                    refreshHandler.sendEmptyMessage(1);
                } else if (loadMode == 1) { // 较老数据追加到列表后面
                    
                    if (data != null && data.size() != 0) {
                        items.addAll(data);
                        listAdapter.setHealthDataList(items);
                    } else {
                        // An empty older page means there is nothing further back, so load-more is
                        // switched off.
                        listView.setPullLoadEnable(false);
                    }
                
                    refreshHandler.sendEmptyMessage(2);
                }
                
                // Load-more is enabled once a full or refreshed list holds at least ten items. A
                // first page of seven leaves it off, and a load-more pass never turns it back on
                // here.
                if (loadMode != 1 && items.size() >= 10) {// 显示更多数据
                    listView.setPullLoadEnable(true);
                }
            }
            
        }

    }

}
