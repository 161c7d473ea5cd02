/*
 * Lists the teacher's class dynamics in a pull-to-refresh list and handles praise, reply, delete
 * and create from it. Every request uses this activity as the ResultCallback, and onSuccess
 * branches on the Action. A list result replaces or extends dynamicList according to loadMode. A
 * praise, reply or delete result changes one entry and refreshes the adapter. The public methods
 * praiseDynamic, deleteDynamic, showReplyInput and openDetail take a row index and a bulletin id
 * and keep them in fields until the response arrives. Any RESULT_OK from a started screen reloads
 * the first page.
 */
package com.example.wisekindergarten.activity.dynamic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.activity.base.BaseActivity;
import com.example.wisekindergarten.activity.message.FaceRelativeLayout;
import com.example.wisekindergarten.adapter.dynamic.ClassDynamicAdapter2;
import com.example.wisekindergarten.http.AppApi.Action;
import com.example.wisekindergarten.http.AppRequest;
import com.example.wisekindergarten.http.ResultCallback;
import com.example.wisekindergarten.logic.DeleteDynamicRequester;
import com.example.wisekindergarten.logic.DynamicListRequest;
import com.example.wisekindergarten.logic.PraiseDynamicRequester;
import com.example.wisekindergarten.logic.ReplyDynamicRequester;
import com.example.wisekindergarten.model.ResponseErrorMessage;
import com.example.wisekindergarten.logic.UserSessionHolder;
import com.example.wisekindergarten.model.ClassDynamicData;
import com.example.wisekindergarten.model.CommentData;
import com.example.wisekindergarten.model.CommonResult;
import com.example.wisekindergarten.model.DynamicListResult;
import com.example.wisekindergarten.model.DynamicReplyListResult;
import com.example.wisekindergarten.model.UserData;
import com.example.wisekindergarten.util.ToastUtil;
import com.example.wisekindergarten.widget.LoadingDialog;
import com.example.wisekindergarten.widget.LoadingDialogBuilder;
import com.example.wisekindergarten.widget.view.XListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 老师端班级动态
 *
 */
public class TeacherClassDynamicActivity extends BaseActivity implements View.OnClickListener,View.OnLayoutChangeListener,ResultCallback{

    /**
     * Replaced by the first page on a default or refresh load and appended to on load-more. After
     * each change the adapter is given this same list.
     */
    ArrayList<ClassDynamicData> dynamicList;//依赖服务器 传回来的值
    XListView listView;
    private ClassDynamicAdapter2 listAdapter;
    
	private LoadingDialog loadingDialog;
	
    private View rootView;
	private LinearLayout inputLayout;
	private TextView sendView;
	private EditText inputEdit;	
	/**
	 * praiseDynamic, deleteDynamic and showReplyInput all set this target id. The praise and delete
	 * handlers compare against whatever value is stored here when they run; a reply goes to the
	 * dynamic of row replyIndex.
	 */
	private int bulletinId;
	/**
	 * The row to redraw after a praise result. The entry to update is found by bulletinId, not by
	 * this index.
	 */
	private int praiseIndex;
	/**
	 * The row whose comments a reply result replaces. The send button also takes the target
	 * bulletin id from this row.
	 */
	private int replyIndex ;
	private int deleteIndex ;
	/**
	 * Set to a third of the display height in onCreate and used as the keyboard threshold in
	 * onLayoutChange.
	 */
	private int screenHeight = 0;
    private int keyboardThreshold = 0;
    
    /**
     * Gets message 1 when a refresh ends and message 2 when a load-more ends, from both onSuccess
     * and onError.
     */
    private TeacherClassDynamicHandler handler = new TeacherClassDynamicHandler(this);
   
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_teacher_class_dynamic);
		initTitleBar();
		setMidTxt(R.string.title_teacher_class_dynamic);
		mLeftImg.setOnClickListener(this);

		// The right title button shows the create drawable above its text and opens
		// NewDynamicActivity with request code 1.
		mRightTV2.setVisibility(View.VISIBLE) ;
     	Drawable drawable = getResources().getDrawable(R.drawable.btn_create);
     	drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
     	mRightTV2.setCompoundDrawables(null, drawable, null, null);
     	
     	mRightTV2.setText(getString(R.string.create)) ;	
     	mRightTV2 .setOnClickListener(this);
		
		//下拉刷新
		listView = (XListView) findViewById(R.id.teacher_class_dynamic_list);
		TeacherClassRefreshListener ixListListener = new TeacherClassRefreshListener(this);
		listView.setXListViewListener(ixListListener);
		// Pull-up loading starts off. onSuccess turns it on once at least a full page of ten is
		// held.
		listView.setPullLoadEnable(false);
		//回复
		sendView = (TextView) findViewById(R.id.send);
		sendView.setOnClickListener(this);
		inputEdit = (EditText) findViewById(R.id.input_content);
		inputLayout = (LinearLayout) findViewById(R.id.input_layout) ;
		
		rootView = findViewById(R.id.content_rl);
		screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
		keyboardThreshold = screenHeight / 3;
		loadingDialog = new LoadingDialogBuilder(this).create();
 		
		//获取
		UserSessionHolder userHolder = UserSessionHolder.getInstance() ;
		UserData userData = userHolder.getUserData();
		
		// The empty list and its adapter exist before the first request, so the list view has an
		// adapter while loading.
		if(dynamicList == null){
			dynamicList = new ArrayList<ClassDynamicData>() ;
		}
		
		if(listAdapter == null ){
			listAdapter =new ClassDynamicAdapter2(this,dynamicList);
		}
		listView.setAdapter(listAdapter);
		
		// The first load uses the default mode, and the dialog stays up until onSuccess or onError
		// dismisses it.
		loadDynamics() ;
		loadingDialog.show() ;
	}
	
    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// requestCode is not checked, so a RESULT_OK from either the create screen (1) or the
		// detail screen (2) reloads the list and replaces it.
		if(resultCode == Activity.RESULT_OK){
			loadDynamics() ;
			loadingDialog.show() ;
		}
		
	}
    
    // 加载方式: 更多 / 刷新 / 首次加载
    static final int LOAD_MODE_MORE = 1;
    static final int LOAD_MODE_REFRESH = 2;
    static final int LOAD_MODE_DEFAULT = 3;

    int loadMode = LOAD_MODE_DEFAULT;
    /**
     * Resets loadMode to the default, so the response replaces the list without messaging the
     * handler. bulletinId 0 with count 10 asks for the first page of ten.
     */
    private void loadDynamics(){
    	loadMode = LOAD_MODE_DEFAULT;
		UserSessionHolder userHolder = UserSessionHolder.getInstance() ;
		UserData userData = userHolder.getUserData();
		
		DynamicListRequest eventReq = new DynamicListRequest() ;
		eventReq.organizationId = userData.getOrganizationid();
		eventReq.classId = userData.getTeacherClassId() ;
		eventReq.userId = userData.getUserid();
		eventReq.bulletinId = 0;
		eventReq.count = 10 ; 
		
		eventReq.load(this, this) ;
    }

    // 重新加载第一页, 不修改加载方式
    static void refreshDynamics(TeacherClassDynamicActivity activity){
		// The same request as loadDynamics, but loadMode is left as the caller set it, so a
		// refresh mode leads onSuccess to send message 1.
		UserData userData = UserSessionHolder.getInstance().getUserData();
		
		DynamicListRequest eventReq = new DynamicListRequest() ;
		eventReq.organizationId = userData.getOrganizationid();
		eventReq.classId = userData.getTeacherClassId() ;
		eventReq.userId = userData.getUserid();
		eventReq.bulletinId = 0;
		eventReq.count = 10 ; 
		
		eventReq.load(activity, activity) ;
    }

    // 从当前列表最后一条动态之后继续加载
    static void loadMoreDynamics(TeacherClassDynamicActivity activity){
		UserData userData = UserSessionHolder.getInstance().getUserData();
		
		DynamicListRequest eventReq = new DynamicListRequest() ;
		// The cursor is the id of the last loaded dynamic. For example, if the last row holds
		// bulletin id 49, the request sends bulletinId 49. An empty or null list falls back to 0.
		if(activity.dynamicList != null && activity.dynamicList.size() != 0){
			int size = activity.dynamicList.size();
			eventReq.bulletinId = activity.dynamicList.get(size - 1).getBulletinId();
		}else{
			eventReq.bulletinId = 0;
		}
		eventReq.organizationId = userData.getOrganizationid();
		eventReq.classId = userData.getTeacherClassId() ;
		eventReq.userId = userData.getUserid();
		eventReq.count = 10 ; 
		// direction 0 (older posts) is set only for load-more. The other requests leave the default.
		eventReq.direction = 0;
		
		eventReq.load(activity, activity) ;
    }
    
    /**
     * Passes the row's dynamic as the serializable extra "ClassDynamicData" and starts the detail
     * screen with request code 2. position must be a valid index into dynamicList.
     */
    public final void openDetail(int position) {
        Intent turnIntent = new Intent(this, TeacherDynamicDetailActivity.class);
        ClassDynamicData dynamic = dynamicList.get(position);

        turnIntent.putExtra("ClassDynamicData", dynamic);
        TeacherClassDynamicActivity.this.startActivityForResult(turnIntent, 2);
    }
    
    /**
     * Stores the row and the id for onSuccess, which updates the entry with this id and redraws
     * the row at index.
     */
    public final void praiseDynamic(int index,int bulletinId) {
    	this.praiseIndex = index ;
    	this.bulletinId  =bulletinId ;
		new PraiseDynamicRequester() ;
		PraiseDynamicRequester.praiseDynamic(this, this, bulletinId);
		
		loadingDialog.show() ;
    }
    
    /**
     * Sends JSON_DELETE_DYNAMIC straight through AppRequest, with the bulletin id as "moduleId".
     * On success, the first entry with the stored id is removed.
     */
    public final void deleteDynamic(int index,int bulletinId) {
    	this.deleteIndex = index ;
    	this.bulletinId  = bulletinId;
    	new DeleteDynamicRequester();
		
		HashMap params = new HashMap();
		params.put("appCode", "YOUR_APP_CODE");
		params.put("moduleId", bulletinId);
		AppRequest appRequest = new AppRequest(this, Action.JSON_DELETE_DYNAMIC,params,this);
		appRequest.send();	
		
		loadingDialog.show() ;
    }
   
    /**
     * The index and id are stored even when the bar is already open, so a tap on another row's
     * reply moves the open bar to that row.
     */
    public final void showReplyInput(int index,int bulletinId) {
    	this.replyIndex = index ;
    	this.bulletinId = bulletinId  ;
    	if(inputLayout.getVisibility() != View.VISIBLE ){
	    	inputLayout.setVisibility(View.VISIBLE);
			inputEdit.requestFocus();
			
			InputMethodManager imm1 = (InputMethodManager)  getSystemService(Context.INPUT_METHOD_SERVICE);  
 		    imm1.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);  
	    }
    }
    
	@Override
	public void onClick(View v) {	
		switch (v.getId()) {
		case R.id.send:
		     String content = inputEdit.getText().toString() ;
             // Empty text is refused. Otherwise the reply goes to the dynamic at replyIndex.
             if(content.length() > 0){
                 new ReplyDynamicRequester() ;
                 ReplyDynamicRequester.replyDynamic(this, this,dynamicList.get(replyIndex).getBulletinId(), content);
                 
                 loadingDialog.show() ;
             }else{
                 ToastUtil.showShort(this,"发送内容不能为空") ;
             }
			break;
			
		case R.id.title_leftImageView:
			finish() ;
			break;	
		case R.id.title_rightTextView2:
		     Intent turnIntent = new Intent();
             turnIntent.setClass(this, NewDynamicActivity.class);
             startActivityForResult(turnIntent, 1);
			break ;

		default:
			break;
		}
	}

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
            int oldTop, int oldRight, int oldBottom) {
        
        // Bottoms of zero are ignored. Only growth larger than the threshold, meaning the keyboard
        // closed, hides the bar, and not while the face panel is showing.
        if (oldBottom != 0 && bottom != 0 &&(oldBottom - bottom > keyboardThreshold)){  
            // 软键盘弹出
        }else if(oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyboardThreshold)){   
        	// 软键盘收起
        	FaceRelativeLayout faceLayout = (FaceRelativeLayout) findViewById(R.id.chat_face_container);
        	boolean isShowFace = faceLayout.getIsShowFace();
        	if(!isShowFace){
		        inputLayout.setVisibility(View.GONE);
        	}
        }  
    }
	
    @Override
    protected void onResume() {
        super.onResume();
        rootView.addOnLayoutChangeListener(this); 
    }
    
	@Override
	public void onSuccess(Action action, Object reqeust) {
		if(loadingDialog != null && loadingDialog.isShowing()){
			loadingDialog.dismiss() ;
		}
		if(action == Action.JSON_DYNAMIC_LIST){
			if(reqeust instanceof DynamicListResult){
				DynamicListResult listResult = (DynamicListResult) reqeust ;
				ArrayList<ClassDynamicData> list = (ArrayList<ClassDynamicData>) listResult.getData();
				if (list == null) {
					list = new ArrayList<ClassDynamicData>();
				}
				
				//评论要将正序列表处理成反序
				for(ClassDynamicData item : list){
					// Collections.reverse needs a non-null list, so every item in the response
					// must carry a reply list.
					ArrayList<CommentData> commentList = item.getReplayList();
					Collections.reverse(commentList) ;
					item.setReplayList(commentList) ;
				}
				
				// The default and refresh modes both replace the list, and only refresh also sends
				// message 1. Load-more appends a non-empty page, turns pull-up off on an empty
				// one, and sends message 2 in both cases.
				if(loadMode == LOAD_MODE_DEFAULT){
				    dynamicList = list;
				    listAdapter.setData(dynamicList);	
					listAdapter.notifyDataSetChanged();
				} else if(loadMode == LOAD_MODE_REFRESH){
				    dynamicList = list;
				    listAdapter.setData(dynamicList);	
					listAdapter.notifyDataSetChanged();
					handler.sendEmptyMessage(1);
				} else if(loadMode == LOAD_MODE_MORE){
					if(list == null || list.size() ==0){
						listView.setPullLoadEnable(false);
					}else{
						dynamicList.addAll(list);
						listAdapter.setData(dynamicList);	
						listAdapter.notifyDataSetChanged();
					}
					handler.sendEmptyMessage(2);
				}
				
                // Once the list holds at least one full page of 10, pull-up loading is turned on,
                // unless this response was an empty page.
                if(dynamicList.size() >= 10 && list.size() != 0){
                	listView.setPullLoadEnable(true);
				}
				
			}	
		}else if (action == Action.JSON_PRAISE_DYNAMIC){
			if(reqeust instanceof CommonResult){
				String praiseNames = ((CommonResult) reqeust).getData() ;
				
				if(dynamicList != null){
					for(int i=0; i< dynamicList.size(); i++){
						// Only the first dynamic with the stored id is changed, and the method
						// returns at once. updateVisibleItem then redraws just the row at
						// praiseIndex.
						if(dynamicList.get(i).getBulletinId() == bulletinId){
							dynamicList.get(i).setPraiseNameList(praiseNames) ;
							dynamicList.get(i).setPraiseFlag(1) ;
							
							listAdapter.setData(dynamicList);
							listAdapter.updateVisibleItem(praiseIndex, listView) ;
							return ;
						}
					}
				}
			}
			
		}else if (action == Action.JSON_REPLY_DYNAMIC){
			if(reqeust instanceof DynamicReplyListResult){
				ArrayList<CommentData> replyList = ((DynamicReplyListResult) reqeust).getData() ;
				// The returned list is reversed in place, then stored in the row at replyIndex and
				// redrawn. After that the input is cleared and the face panel, keyboard and bar
				// are hidden.
				Collections.reverse(replyList) ;
				dynamicList.get(replyIndex).setReplayList(replyList) ;
				
				listAdapter.setData(dynamicList);
				listAdapter.updateVisibleItem(replyIndex, listView) ;
				
				inputEdit.setText("");
				FaceRelativeLayout faceLayout = (FaceRelativeLayout) findViewById(R.id.chat_face_container);
				faceLayout.hideFaceView() ;
				
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);  
				imm.hideSoftInputFromWindow( inputLayout.getWindowToken() , 0);
				
				inputLayout.setVisibility(View.GONE);
			}
			
		}else  if (action == Action.JSON_DELETE_DYNAMIC){
			if(reqeust instanceof CommonResult){
				// Removing through the iterator avoids a ConcurrentModificationException. The loop
				// stops at the first match, and the whole list is then notified because the
				// positions after the removed row shift.
				Iterator<ClassDynamicData> iterator = dynamicList.iterator();
				int len =  dynamicList.size();
				while (iterator.hasNext()) {
					int bulletinId = iterator.next().getBulletinId();
					if(bulletinId == this.bulletinId){
						iterator.remove();
						break;
					}
				}
				listAdapter.setData(dynamicList);	
				listAdapter.notifyDataSetChanged();
				
                ToastUtil.showShort(this,"删除成功") ;
			}
		}
	}

	@Override
	public void onError(Action action, Object reqeust) {
		
		if(loadingDialog != null && loadingDialog.isShowing()){
			loadingDialog.dismiss() ;
		}
		// The handler is still messaged on failure so the refresh or load-more state ends. The
		// default mode sends no message.
		if(loadMode == LOAD_MODE_REFRESH){
		    handler.sendEmptyMessage(1);
		} else if(loadMode == LOAD_MODE_MORE){
		    handler.sendEmptyMessage(2);
		}
		
		// An error of any other type gives no toast.
		if(reqeust instanceof ResponseErrorMessage){
			ResponseErrorMessage errorResult = (ResponseErrorMessage)reqeust ;
			ToastUtil.showShort(this, errorResult.getMessage()) ;
		}
	}
}
