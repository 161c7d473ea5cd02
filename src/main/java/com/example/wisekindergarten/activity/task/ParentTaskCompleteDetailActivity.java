/*
 * Shows a task the parent has already completed, with the parent's reply below it. The task itself
 * comes from the HoodTaskData extra, and the user id comes as a String extra. Once the layout is
 * filled, a request keyed by that user id and the task's bulletinId fetches the reply. onSuccess
 * then fills the reply text and reply image grid.
 */
package com.example.wisekindergarten.activity.task;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.adapter.image.ImageUrlAdapter;
import com.example.wisekindergarten.activity.base.BaseActivity;
import com.example.wisekindergarten.util.StringUtils2;
import com.example.wisekindergarten.util.ToastUtil;
import com.example.wisekindergarten.http.AppApi;
import com.example.wisekindergarten.http.AppApi.Action;
import com.example.wisekindergarten.http.AppRequest;
import com.example.wisekindergarten.http.ResultCallback;
import com.example.wisekindergarten.model.ResponseErrorMessage;
import com.example.wisekindergarten.logic.CompleteTaskShowRequester;
import com.example.wisekindergarten.model.CompleteTaskShowResult;
import com.example.wisekindergarten.model.CompleteTaskShowResult.CompleteTaskShow;
import com.example.wisekindergarten.model.HoodTaskData;
import com.example.wisekindergarten.widget.LoadingDialog;
import com.example.wisekindergarten.widget.LoadingDialogBuilder;
import com.example.wisekindergarten.widget.view.GridView;

import java.util.ArrayList;
import java.util.HashMap;

public class ParentTaskCompleteDetailActivity extends BaseActivity implements
		OnClickListener, ResultCallback {

	/**
	 * Both ids are sent in the reply request; each stays 0 when its extra is absent.
	 */
	private int userId;
	private int bulletinId;

	private TextView creatorText;
	private TextView timeText;
	private TextView contentText;
	private GridView imageGrid;
	private ImageView statusIcon;
	
	private TextView replyText;
	private GridView replyImageGrid;	
	private ImageUrlAdapter replyImageAdapter;
	
	private LoadingDialog loadingDialog;

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_leftImageView:
			finish();
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_parent_task_complete);
		initTitleBar();
		setMidTxt(R.string.parent_task_detail);

		mLeftImg.setOnClickListener(this);

		contentText = (TextView) findViewById(R.id.text_new_task_content);
		// The maximum line count is lifted so the full task text is shown rather than a cut-off
		// preview.
		contentText.setMaxLines(Integer.MAX_VALUE);

		creatorText = (TextView) findViewById(R.id.text_new_task_creatby);
		timeText = (TextView) findViewById(R.id.text_new_task_time);

		imageGrid = (GridView) findViewById(R.id.grid_new_task_images);

		statusIcon = (ImageView) findViewById(R.id.img_task_status);
		// The status icon is always the complete icon, since this screen is opened only for
		// completed tasks.
		statusIcon.setImageResource(R.drawable.task_attach_icon_complete);

		replyText = (TextView) findViewById(R.id.text_parent_task_reply);		
		replyImageGrid = (GridView) findViewById(R.id.grid_parent_task_reply_images);
		loadingDialog = new LoadingDialogBuilder(this).create();

		Intent startIntent = getIntent();
		String s = startIntent.getStringExtra("userId");
		// The id arrives as a String and is parsed here; a value that is not a number makes
		// parseInt throw NumberFormatException.
		if (s != null && !StringUtils2.isEmpty(s)) {
			userId = Integer.parseInt(s);
		}
		HoodTaskData taskData = (HoodTaskData) startIntent
				.getSerializableExtra("HoodTaskData");
		if (taskData != null) {

			bulletinId = taskData.getBulletinId();
			contentText.setText(taskData.getBulletinContent());
			creatorText.setText(taskData.getCreatedBy());
			timeText.setText(taskData.getCreationTime());

			// The task's images get a grid only when the task has an image list; the text is then
			// set to at least one line.
			if (taskData.getImageUrls() != null) {
				contentText.setMinLines(1);
				ImageUrlAdapter adapter = new ImageUrlAdapter(this,
						taskData.getImageUrls());
				imageGrid.setAdapter(adapter);
			}

		}
		new CompleteTaskShowRequester();

		// 请求查看家长回复页面
		loadingDialog.show();

		// These values are read after the extras are handled, so the request carries the parsed
		// ids, or 0 for any missing extra.
		int _userId = this.userId;
		int _bulletinId = this.bulletinId;

		HashMap<String, Object> data = new HashMap<String, Object>();
		data.put("appCode", "YOUR_APP_CODE");
		data.put("userId", _userId);
		data.put("bulletinId", _bulletinId);
		AppRequest request = new AppRequest(this,
				AppApi.Action.JSON_GET_COMPLETE_TASK_SHOW, data, this);
		request.send();

	}

	@Override
	public void onError(Action action, Object errorMessage) {
		if (loadingDialog != null && loadingDialog.isShowing())
			loadingDialog.dismiss();
		if (errorMessage instanceof ResponseErrorMessage) {
			ToastUtil.show(this, ((ResponseErrorMessage) errorMessage).getMessage());
		}
	}

	@Override
	public void onSuccess(Action action, Object result) {
		if (loadingDialog != null && loadingDialog.isShowing())
			loadingDialog.dismiss();

		if (action == AppApi.Action.JSON_GET_COMPLETE_TASK_SHOW) {
			if (result instanceof CompleteTaskShowResult) {
				CompleteTaskShowResult completeTaskShowResult = (CompleteTaskShowResult) result;
				CompleteTaskShow completeTaskShowData = completeTaskShowResult.getData();
												
				if(completeTaskShowData!=null){
					replyText.setText(completeTaskShowData.getReplayContent());
					
					 ArrayList<String> imageUrls=completeTaskShowData.getImageUrls();
					
					 
					// The adapter is made on the first reply; a later reply only swaps its URLs,
					// so the grid keeps the same adapter.
					if (replyImageAdapter == null) {
						replyImageAdapter = new ImageUrlAdapter(this, imageUrls);
						replyImageGrid.setAdapter(replyImageAdapter);
					} else {
						replyImageAdapter.setUrls(imageUrls);
					}
					
				}
			}
		}
	}

}
