/*
 * Lets a parent read an unreplied task and send a text reply with images. onCreate fills the task
 * views from the intent extra and binds the picked-images grid to the path list in ImageStore.
 * That list is the state shared by the camera result, the add-image popup and the image browser,
 * and onResume reloads it each time the screen returns. The finish button encodes the stored
 * images and posts them with the text, and onSuccess then returns RESULT_OK and finishes.
 */
package com.example.wisekindergarten.activity.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.adapter.image.ImagePathAdapter;
import com.example.wisekindergarten.adapter.image.ImageUrlAdapter;
import com.example.wisekindergarten.activity.base.BaseActivity;
import com.example.wisekindergarten.activity.image.ImageBrowseActivity;
import com.example.wisekindergarten.util.ImageFileEncoder;
import com.example.wisekindergarten.util.ImageStore;
import com.example.wisekindergarten.util.StorageUtil;
import com.example.wisekindergarten.util.StringUtils2;
import com.example.wisekindergarten.util.ToastUtil;
import com.example.wisekindergarten.http.AppApi;
import com.example.wisekindergarten.http.AppRequest;
import com.example.wisekindergarten.http.ResultCallback;
import com.example.wisekindergarten.logic.TaskCommitLogic;
import com.example.wisekindergarten.model.ResponseErrorMessage;
import com.example.wisekindergarten.logic.UserSessionHolder;
import com.example.wisekindergarten.model.HoodTaskData;
import com.example.wisekindergarten.model.UserData;
import com.example.wisekindergarten.widget.LoadingDialog;
import com.example.wisekindergarten.widget.LoadingDialogBuilder;
import com.example.wisekindergarten.widget.view.GridView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

/**
 * Shows one task from the "HoodTaskData" extra and lets the parent reply with text plus up to six
 * images. The picked image paths live in ImageStore, which is cleared when this activity
 * finishes.
 */
public class ParentTaskNoCompleteDetailActivity extends BaseActivity implements OnClickListener, OnItemClickListener, ResultCallback{
	
	private ImageView typeIcon;
	private TextView contentText;
	private TextView creatorText;
	private TextView timeText;
	private GridView imageGrid = null;
	private LoadingDialog loadingDialog;
	
	private GridView selectedGrid = null;
	private ImagePathAdapter selectedAdapter = null;
	private EditText replyEdit;
	private ImageView addPhotoButton;
	/**
	 * Id of the shown task, sent as moduleId with the reply; it stays 0 when the intent carries no
	 * task.
	 */
	private int bulletinId;

	
	/**
	 * For request code 1 with RESULT_OK, takes the Bitmap from the result's "data" extra and
	 * writes it as a JPEG at quality 100 into the public DCIM folder. It then appends that path to
	 * ImageStore, and the grid shows it when onResume runs after this callback.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1) {
			if (resultCode == Activity.RESULT_OK) {
				if(!StorageUtil.isExternalStorageMounted()){
					Toast.makeText(this, "SD卡不可用", Toast.LENGTH_SHORT).show();
				} else {
					Bitmap bitmap = (Bitmap) data.getExtras().get("data");
					DateFormat df = new DateFormat();
					// Two captures in the same second get the same name and the later write
					// replaces the earlier file.
					String name = df.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
					Toast.makeText(this, name, Toast.LENGTH_LONG).show();
			        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
			        // If DCIM is absent, nothing is saved or added to the list and no message is
			        // shown.
			        if (folder!=null && folder.exists()) {
			        	String path = folder.getPath();  
			            String imagePath = path + "/" + name;  
			            FileOutputStream fos = null;  
			            try {  
			                fos = new FileOutputStream(imagePath);  
			                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);  
			            } catch (FileNotFoundException e) {  
			                e.printStackTrace();  
			                // When the file cannot be opened, the method returns before the path
			                // reaches ImageStore; the finally block still runs first.
			                return;
			            } finally {  
			                try {
			                    if (fos != null) {
			                        // Flushing and closing before the path is stored means the
			                        // JPEG is complete on disk when the grid or the upload reads
			                        // it.
			                        fos.flush();  
			                        fos.close(); 
			                    }
			                } catch (IOException e) {
								e.printStackTrace();
							}    
			            }
			            // Copies the stored list, appends the new path and saves the whole list
			            // back; the six-image limit is checked only when the add button is tapped.
			            ArrayList<String> tempData = new ArrayList<String>();
			    		tempData.addAll(ImageStore.loadList(this));
			    		tempData.add(imagePath);
			    		ImageStore.saveList(this, tempData);
			    		
					}
				}
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_leftImageView: {
			finish();
			break;
		}
		case R.id.title_rightTextView1: {
			String commentContent = replyEdit.getText().toString();
			ArrayList<String> imageFiles = ImageStore.loadList(this);
			// Text is required: images alone are refused with a toast, and nothing is sent.
			if (StringUtils2.isEmpty(commentContent)) {
				ToastUtil.show(this, "内容不能为空");
				break;
			}
			new TaskCommitLogic();
			// The dialog stays up until onSuccess or onError dismisses it.
			loadingDialog.show();
			int bulletinId = this.bulletinId;
	    	HashMap<String, Object> params = new HashMap<String, Object>();
	    	UserData userData = UserSessionHolder.getInstance().getUserData();
	    	params.put("appCode", "YOUR_APP_CODE");
	    	params.put("organizationId", userData.getOrganizationid());
	    	params.put("userId", userData.getUserid());
	    	params.put("moduleId", bulletinId);
	    	params.put("replayContent", commentContent);
	    	// The path at index i is sent under key imgFile(i+1); for example, three paths fill
	    	// imgFile1 to imgFile3. Indexes from 6 up match no branch and are skipped. A file that
	    	// fails to encode is logged and only its key is left out.
	    	if (imageFiles != null && imageFiles.size() > 0) {
				for (int i = 0; i < imageFiles.size(); i++) {
					if (0 == i) {
						try {
							String filePath = imageFiles.get(i);
							params.put("imgFile1", ImageFileEncoder.encodeFileToBase64(filePath));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					if (1 == i) {
				   		try {
				   			String filePath = imageFiles.get(i);
							params.put("imgFile2", ImageFileEncoder.encodeFileToBase64(filePath));
				   		} catch (Exception e) {
							e.printStackTrace();
						}
				   	}
				   	if (2 == i) {
				   		try {
				   			String filePath = imageFiles.get(i);
							params.put("imgFile3", ImageFileEncoder.encodeFileToBase64(filePath));
				   		} catch (Exception e) {
							e.printStackTrace();
						}
				   	}
				   	if (3 == i) {
				   		try {
				   			String filePath = imageFiles.get(i);
							params.put("imgFile4", ImageFileEncoder.encodeFileToBase64(filePath));
				   		} catch (Exception e) {
							e.printStackTrace();
						}
				   	}
				   	if (4 == i) {
				   		try {
				   			String filePath = imageFiles.get(i);
							params.put("imgFile5", ImageFileEncoder.encodeFileToBase64(filePath));
				   		} catch (Exception e) {
							e.printStackTrace();
						}
				   	}
				   	if (5 == i) {
				   		try {
				   			params.put("imgFile6", ImageFileEncoder.encodeFileToBase64(imageFiles.get(i)));
				   		} catch (Exception e) {
							e.printStackTrace();
						}
				   	}
				}
			}
	    	// The response comes back to this activity through onSuccess or onError.
	    	new AppRequest(this, AppApi.Action.JSON_COMMIT_TASK, params, this).send();
			break;
		}
		case R.id.ic_add_image: {
			ArrayList<String> tempData = ImageStore.loadList(this);
			// Adding is blocked only when the stored list holds exactly six paths.
			if(tempData != null && tempData.size() == 6){
				ToastUtil.show(this, "图片最多可以选择6张");
				break;
			}
	    	// Hides the keyboard before the popup appears over the lower half of the screen.
	    	InputMethodManager imm = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);  
	        imm.hideSoftInputFromWindow(replyEdit.getWindowToken(), 0);
			// The first child of the content frame serves as the anchor view for showAtLocation.
			View rootView = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
			View popView = View.inflate(this, R.layout.popview_photo, null);
	    	Button catchButton = (Button) popView.findViewById(R.id.bt_popview_catch);
	    	Button galleryButton = (Button) popView.findViewById(R.id.bt_popview_gallery);
	    	Button cancleButton = (Button) popView.findViewById(R.id.bt_popview_cancle);
	    	final int width = this.getResources().getDisplayMetrics().widthPixels;
	    	final int height = this.getResources().getDisplayMetrics().heightPixels;
	    	// The popup is as wide as the screen and half its height, shown at the bottom centre.
	    	PopupWindow popWindow = new PopupWindow(popView, width, height / 2);
	    	popWindow.setAnimationStyle(R.style.PopWindowAnimation);
	    	popWindow.setFocusable(true);
	    	popWindow.setOutsideTouchable(false);
	    	// One listener serves all three buttons and receives the popup so it can close it.
	    	OnClickListener listener = new ParentTaskPopupListener(this, popWindow);
	    	catchButton.setOnClickListener(listener);
	    	galleryButton.setOnClickListener(listener);
	    	cancleButton.setOnClickListener(listener);
	    	popWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
	    	popWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		}
		default:
			break;
		}
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_parent_task_detail_no_complete);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		initTitleBar();
		setMidTxt(R.string.title_task);
		mLeftImg.setOnClickListener(this);
		mRightTv.setVisibility(View.VISIBLE);
		mRightTv.setText(R.string.finish);
		mRightTv.setOnClickListener(this);
		contentText = (TextView) findViewById(R.id.tv_task_content);
		// No line limit, so the full task text is shown.
		contentText.setMaxLines(Integer.MAX_VALUE);
		creatorText = (TextView) findViewById(R.id.tv_task_creator);
		timeText = (TextView) findViewById(R.id.tv_task_time);
		imageGrid = (GridView) findViewById(R.id.gv_task_image);
		typeIcon = (ImageView) findViewById(R.id.iv_task_type);
		typeIcon.setImageResource(R.drawable.bg_task_unreply);
		replyEdit = (EditText) findViewById(R.id.et_reply);  
		addPhotoButton = (ImageView) findViewById(R.id.ic_add_image);  
		addPhotoButton.setOnClickListener(this);
		selectedGrid = (GridView) findViewById(R.id.gv_images); 
		selectedGrid.setOnItemClickListener(this);
		loadingDialog = new LoadingDialogBuilder(this).build();
		Intent intent = this.getIntent();
		HoodTaskData data = (HoodTaskData) intent.getSerializableExtra("HoodTaskData");
		// Without the extra, the task views stay empty and bulletinId stays 0.
		if (data != null) {
			bulletinId = data.getBulletinId();
			contentText.setText(data.getBulletinContent());
			creatorText.setText(data.getCreatedBy());
			timeText.setText(data.getCreationTime());
			if (data.getImageUrls() != null) {
				contentText.setMinLines(1);
				imageGrid.setAdapter(new ImageUrlAdapter(this, data.getImageUrls()));
			}
		}	
		
		// The adapter starts from the current store, so images kept across a recreation show at
		// once.
		ArrayList<String> tempData = ImageStore.loadList(this);
		selectedAdapter = new ImagePathAdapter(this, tempData);
		selectedGrid.setAdapter(selectedAdapter);
	}
	
	@Override
	protected void onDestroy() {
		// Only a finishing screen clears the picked images; a recreated one keeps them.
		if (isFinishing()) {
			ImageStore.clearList(this);
		}
		super.onDestroy();
	}
	
	/**
	 * Only a ResponseErrorMessage produces a toast; the typed reply and the picked images stay, so
	 * the user can send again.
	 */
	@Override
	public void onError(AppApi.Action action, Object result) {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		if (result instanceof ResponseErrorMessage) {
			ResponseErrorMessage error = (ResponseErrorMessage) result;
			ToastUtil.show(this, error.getMessage());
		}
	}

	/**
	 * Passes the whole stored list with the tapped position; the indexes line up because the grid
	 * is fed from the same ImageStore list.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, ImageBrowseActivity.class);
		intent.putExtra("extra_images", ImageStore.loadList(this));
		intent.putExtra("extra_index", position);
		startActivity(intent);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		selectedAdapter.setPaths(ImageStore.loadList(this));
	}
	
	/**
	 * The result object is not read; finishing here also clears ImageStore through onDestroy.
	 */
	@Override
	public void onSuccess(AppApi.Action action, Object result) {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		if(action == AppApi.Action.JSON_COMMIT_TASK) {
			setResult(Activity.RESULT_OK, new Intent());
			finish();
		}
	}

}
