/*
 * Shows one class dynamic, read from the Intent extra "ClassDynamicData", and lets the parent
 * praise, collect or reply to it. onCreate finds the views and calls bindData, which copies the
 * dynamic into them. Each click sends a request with this activity as the ResultCallback.
 * onSuccess then updates the shared dynamicData and the views, and onError only shows the server
 * message. onLayoutChange watches the root view's height to hide the reply bar when the keyboard
 * closes, and both the back arrow and the back key finish with RESULT_OK and an empty Intent.
 */
package com.example.wisekindergarten.activity.dynamic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.activity.base.BaseActivity;
import com.example.wisekindergarten.activity.message.FaceRelativeLayout;
import com.example.wisekindergarten.adapter.dynamic.CommentAdapter;
import com.example.wisekindergarten.adapter.image.ImageUrlAdapter;
import com.example.wisekindergarten.http.AppApi.Action;
import com.example.wisekindergarten.http.ResultCallback;
import com.example.wisekindergarten.logic.CollectDynamicRequester;
import com.example.wisekindergarten.logic.PraiseDynamicRequester;
import com.example.wisekindergarten.logic.ReplyDynamicRequester;
import com.example.wisekindergarten.model.ResponseErrorMessage;
import com.example.wisekindergarten.model.ClassDynamicData;
import com.example.wisekindergarten.model.CommentData;
import com.example.wisekindergarten.model.CommonResult;
import com.example.wisekindergarten.model.DynamicReplyListResult;
import com.example.wisekindergarten.util.StringUtils2;
import com.example.wisekindergarten.util.ToastUtil;
import com.example.wisekindergarten.widget.CircleImageView;
import com.example.wisekindergarten.widget.LoadingDialog;
import com.example.wisekindergarten.widget.LoadingDialogBuilder;
import com.example.wisekindergarten.widget.view.CommentListView;
import com.example.wisekindergarten.widget.view.GridView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.Collections;

public class ParentDynamicDetailActivity extends BaseActivity implements View.OnClickListener, View.OnLayoutChangeListener,ResultCallback{

	ScrollView scrollView;

	private CircleImageView avatarView;// 头像
	private TextView nameView;// 姓名
	private TextView timeView;// 发布时间
	private TextView contentView;// 消息内容
	private GridView pictureGrid;// 照片

	private TextView praiseView;// 点赞
	private TextView collectionView;// 收藏
	private TextView commentView;// 评论

	private TextView praiseNameView;// 点赞列表
	private CommentListView commentList;// 评论列表
	private LinearLayout inputLayout;
	private TextView sendView;
	private EditText inputEdit;
	
	private CommentAdapter replyAdapter;
	/**
	 * Set once in onCreate. The praise and collect success handlers change its flags and lists in
	 * place, and bindData reads it again.
	 */
	private ClassDynamicData dynamicData;// 班级动态数据
	
	private LoadingDialog loadingDialog;
	
    private View rootView;
    private int screenHeight = 0;
    private int keyboardThreshold = 0;
    /**
     * Gets the scroll task that is posted after a reply succeeds.
     */
    private ActivityHandler handler = new ActivityHandler(this);
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_parent_dynamic_detail);
		initTitleBar();
		setMidTxt(R.string.title_parent_dynamic_detail);
		mLeftImg.setOnClickListener(this);


		scrollView = (ScrollView) findViewById(R.id.dynamic_scrollview);
		
		avatarView = (CircleImageView) findViewById(R.id.dynamic_avatar);
		nameView = (TextView) findViewById(R.id.dynamic_username);
		timeView = (TextView) findViewById(R.id.dynamic_time);
		contentView = (TextView) findViewById(R.id.dynamic_content);
		pictureGrid = (GridView) findViewById(R.id.dynamic_grid);
		praiseView = (TextView) findViewById(R.id.dynamic_praise);
		praiseView.setOnClickListener(this);
		collectionView = (TextView) findViewById(R.id.dynamic_collection);
		collectionView.setOnClickListener(this);
		commentView = (TextView) findViewById(R.id.dynamic_comment);
		commentView.setOnClickListener(this);
		praiseNameView = (TextView) findViewById(R.id.dynamic_praise_name);
		commentList = (CommentListView) findViewById(R.id.dynamic_comment_list);
		
		sendView = (TextView) findViewById(R.id.send);
		sendView.setOnClickListener(this);
		inputEdit = (EditText) findViewById(R.id.input_content);
		inputLayout = (LinearLayout) findViewById(R.id.input_layout) ;

		
		rootView = findViewById(R.id.content_rl);
		screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
		// A third of the display height. On a 1920 px tall display this is 640, and onLayoutChange
		// only treats a bottom edge that moves by more than this as the keyboard opening or
		// closing.
		keyboardThreshold = screenHeight / 3;
		
		// Built once and reused by every request. Both onSuccess and onError dismiss it.
		loadingDialog = new LoadingDialogBuilder(this).create();
 		// 获取Intent传过来的数据
		Intent intent = getIntent();
		if (intent != null) {
			// If the extra is missing this stays null, and bindData then leaves every view
			// unfilled.
			dynamicData = (ClassDynamicData) intent.getSerializableExtra("ClassDynamicData");
		}

		bindData();
	}
	
	/**
	 * Redraws all shown fields from dynamicData and makes a new CommentAdapter on each call. After
	 * a praise succeeds it runs again, so the praise names and the selected state come from the
	 * updated data.
	 */
	private void bindData(){
		
		if(dynamicData != null){		
			nameView.setText(dynamicData.getName());
			timeView.setText(dynamicData.getCreationTime());
			contentView.setText(dynamicData.getBulletinContent());	
			// The default head drawable is shown while loading, for an empty URI and on failure.
			// Loaded avatars are cached in memory and on disk.
			DisplayImageOptions options = 
		            new DisplayImageOptions.Builder()
		            .showImageOnLoading(R.drawable.profile_head_defualt)
		            .showImageForEmptyUri(R.drawable.profile_head_defualt)            
		            .showImageOnFail(R.drawable.profile_head_defualt)
		            .cacheInMemory(true)
		            .cacheOnDisk(true)
		            .build();
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(dynamicData.getPhoto(), avatarView,options);
			
			
			
			// A dynamic with pictures gets a one-line minimum for its text; one with no picture
			// list gets three lines.
			if(dynamicData.getPictureList() != null){
				contentView.setMinLines(1) ;

				ImageUrlAdapter adapter = new ImageUrlAdapter(this, dynamicData.getPictureList()) ;
				pictureGrid.setAdapter(adapter);
			}else{
				contentView.setMinLines(3) ;
			}
			
			// 点赞区域
			String praiseNames = dynamicData.getPraiseNameList() ;
			if(!StringUtils2.isEmpty(praiseNames)){
				praiseNameView.setVisibility(View.VISIBLE) ;
				praiseNameView.setText(praiseNames);
			}else{
				// INVISIBLE, not GONE, so the empty praise row still takes its layout space.
				praiseNameView.setVisibility(View.INVISIBLE) ;
			}
	
			ArrayList<CommentData> replyList = dynamicData.getReplayList() ;
			replyAdapter = new CommentAdapter(this, replyList) ;
			commentList.setAdapter(replyAdapter);
			
			// onClick checks these selected states to decide whether to send a request, so they
			// keep a second praise or collect from reaching the server.
			if(dynamicData.getIsPraise()){
				praiseView.setSelected(true) ;
				
			}else{
				praiseView.setSelected(false);
				
			}
			// The button labels are fixed text and do not show counts.
			praiseView.setText("点赞") ;
			
	
			if( dynamicData.getIsCollection()){
				collectionView.setSelected(true) ;
			}else{
				collectionView.setSelected(false) ;
			}
			collectionView.setText("收藏") ;
			commentView.setText("评论");
		
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_leftImageView:
			setResult(Activity.RESULT_OK, new Intent());
            finish() ;
			break;
		case R.id.dynamic_praise:
			// Only an unselected praise view sends a request. After the server confirms, bindData
			// selects it, so a later tap only shows a toast.
			if(!praiseView.isSelected()){
				int bulletinId = dynamicData.getBulletinId() ;
				new PraiseDynamicRequester() ;
				// The result comes back in onSuccess under Action.JSON_PRAISE_DYNAMIC.
				PraiseDynamicRequester.praiseDynamic(this, this, bulletinId);
				
				loadingDialog.show() ;
				loadingDialog.show();
			}else{
				ToastUtil.showShort(this, "已点赞") ;
			}
		
			break;
		case R.id.dynamic_collection:
			
			// The collect view becomes selected only in onSuccess for JSON_COLLECTION_DYNAMIC.
			if(!collectionView.isSelected()){
				
				int bulletinId = dynamicData.getBulletinId() ;
				new CollectDynamicRequester() ;
				CollectDynamicRequester.collectDynamic(this, this, bulletinId);
				
				loadingDialog.show() ;
				loadingDialog.show();		
			}else{
				ToastUtil.showLong(this, "已收藏") ;
			}
			break ;
		case R.id.send:
			String content = inputEdit.getText().toString() ;
			// Empty text is refused with a toast. Text made only of spaces has a length above
			// zero, so it is sent.
			if(content.length() > 0){
				new ReplyDynamicRequester() ;
				ReplyDynamicRequester.replyDynamic(this, this, dynamicData.getBulletinId(), content);
				
				loadingDialog.show() ;
			}else{
				ToastUtil.showShort(this,"发送内容不能为空") ;
			}
			break ;

		case R.id.dynamic_comment:
			// Shows the reply bar, focuses the field and toggles the soft keyboard. The bar is
			// hidden again by onLayoutChange or after a reply succeeds.
			inputLayout.setVisibility(View.VISIBLE);
			inputEdit.requestFocus();
			
			InputMethodManager imm1 = (InputMethodManager)  getSystemService(Context.INPUT_METHOD_SERVICE);  
 		    imm1.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);  
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registered here so that changes to the root view's layout, such as the window resizing
		// for the keyboard, reach onLayoutChange.
		rootView.addOnLayoutChangeListener(this); 
	}

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
            int oldTop, int oldRight, int oldBottom) {
        
        // A bottom of zero is ignored. Shrinking by more than the threshold means the keyboard
        // opened, and nothing is done. Growing by more than it means the keyboard closed. Example:
        // with a threshold of 640, a bottom that goes from 1000 to 1800 grows by 800, so the
        // closed branch runs.
        if (oldBottom != 0 && bottom != 0 &&(oldBottom - bottom > keyboardThreshold)){  
            // 软键盘弹出
        }else if(oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyboardThreshold)){   
        	// 软键盘收起
        	FaceRelativeLayout faceLayout = (FaceRelativeLayout) findViewById(R.id.chat_face_container);
        	boolean isShowFace = faceLayout.getIsShowFace();
        	// While the face panel is showing the bar is kept, so moving from the keyboard to the
        	// face panel does not hide the input.
        	if(!isShowFace){
		        inputLayout.setVisibility(View.GONE);
        	}
        }  
    }
	
	@Override
	public void onBackPressed() {
	    setResult(Activity.RESULT_OK, new Intent());
        super.onBackPressed() ;
	}

	@Override
	public void onSuccess(Action action, Object result) {
		
		// Dismissed first on every callback, whatever the action.
		if(loadingDialog != null && loadingDialog.isShowing()){
			loadingDialog.dismiss() ;
		}
		
		if(action == Action.JSON_PRAISE_DYNAMIC){
			if(result instanceof CommonResult){
				// The result data is the new string of praiser names. The flag is set to 1 and the
				// names are replaced, then bindData redraws everything.
				String userNames = ((CommonResult) result).getData() ;
			
				dynamicData.setPraiseFlag(1) ;
				dynamicData.setPraiseNameList(userNames);
				
				bindData() ;
			}
			
		}else if (action == Action.JSON_REPLY_DYNAMIC){
			if(result instanceof DynamicReplyListResult){
				ArrayList<CommentData> replyList = ((DynamicReplyListResult) result).getData() ;
				// The returned comment list is reversed in place before it replaces the dynamic's
				// comments and the adapter's data.
				Collections.reverse(replyList) ;
				dynamicData.setReplayList(replyList) ;
				replyAdapter.setComments(replyList);

				// The field is cleared, the face panel and keyboard are hidden and the bar is
				// removed. Then the scroll task is posted so it runs after these updates.
				inputEdit.setText("");
				FaceRelativeLayout faceLayout = (FaceRelativeLayout) findViewById(R.id.chat_face_container);
				faceLayout.hideFaceView() ;
				
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);  
	            imm.hideSoftInputFromWindow( inputLayout.getWindowToken() , 0);
	            
				inputLayout.setVisibility(View.GONE);
				
                 handler.post(new ParentDynamicDetailScrollTask(this)) ;
			}
			
		}else if(action == Action.JSON_COLLECTION_DYNAMIC){
			if(result instanceof CommonResult){
				// Only the flag and the view's selected state change here. Unlike praise, bindData
				// is not run again.
				dynamicData.setCollectFlag(1) ;
				collectionView.setSelected(true) ;
			}
		}
	}

	@Override
	public void onError(Action action, Object reqeust) {
		
		if(loadingDialog != null && loadingDialog.isShowing()){
			loadingDialog.dismiss() ;
		}
		
		// An error of any other type gives no toast, only the dismissed dialog.
		if(reqeust instanceof ResponseErrorMessage){
			ResponseErrorMessage errorResult = (ResponseErrorMessage)reqeust ;
			ToastUtil.showShort(this, errorResult.getMessage()) ;
		}
	}

}
