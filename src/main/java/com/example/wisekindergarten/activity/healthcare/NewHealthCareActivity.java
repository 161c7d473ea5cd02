/*
 * Compose screen for publishing a health-care notice with a title, a body and up to six photos.
 * Photo paths live in ImageStore rather than in fields: the camera result appends to the stored
 * list, onResume redraws the grid from it, publishing reads it, and onDestroy clears it when the
 * screen finishes. The photo button opens a bottom popup handled by PhotoPickerClickListener, and
 * photoPath is saved and restored across recreation. Publishing validates the text, Base64-encodes
 * the images and sends one request; success returns RESULT_OK and closes, and failure re-enables
 * the publish button.
 */
package com.example.wisekindergarten.activity.healthcare;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.activity.base.BaseActivity;
import com.example.wisekindergarten.adapter.image.ImagePathAdapter;
import com.example.wisekindergarten.http.AppApi.Action;
import com.example.wisekindergarten.http.AppRequest;
import com.example.wisekindergarten.http.ResultCallback;
import com.example.wisekindergarten.logic.HealthCarePublishLogic;
import com.example.wisekindergarten.model.ResponseErrorMessage;
import com.example.wisekindergarten.logic.UserSessionHolder;
import com.example.wisekindergarten.model.UserData;
import com.example.wisekindergarten.util.ImageFileEncoder;
import com.example.wisekindergarten.util.ImageStore;
import com.example.wisekindergarten.util.StringUtils2;
import com.example.wisekindergarten.util.ToastUtil;
import com.example.wisekindergarten.widget.LoadingDialog;
import com.example.wisekindergarten.widget.LoadingDialogBuilder;
import com.example.wisekindergarten.widget.view.GridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>发表保健通知界面</p>
 */
public class NewHealthCareActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ResultCallback {
	
	private ImageView photoButton;
	private EditText titleEdit;
	private EditText contentEdit;
	private LoadingDialog loadingDialog; // 加载等待框
	private GridView photoGrid = null;
	private ImagePathAdapter photoAdapter = null;
	
	/**
	 * Path of the photo the camera is expected to write. onActivityResult appends it to the stored
	 * list, so it has to survive the activity being recreated while the camera app is in front.
	 */
	String photoPath;

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Paired with the restore in onCreate; without it a recreated screen would have a null
		// photoPath to append after a capture.
		outState.putString("photoPath", photoPath);
	}
	
	/**
	 * 回调通过相机拍摄的照片
	 */
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        //拍照
        if (requestCode == 1 && resultCode == RESULT_OK) {
        	// Request code 1 is the camera capture; a cancelled capture leaves the stored list
        	// untouched. The stored paths are copied, extended and saved back so photos survive
        	// the camera round trip. onResume runs after this and refreshes the grid from the
        	// store.
        	ArrayList<String> pathList = new ArrayList<String>();
    		// 获取已存储的照片地址
    		pathList.addAll(ImageStore.loadList(NewHealthCareActivity.this));
    		// 更新已存储地址
    		pathList.add(photoPath);
    		ImageStore.saveList(NewHealthCareActivity.this, pathList);
        }
    }
    
    /**
     * 处理按钮点击事件
     */
	@Override
    public void onClick(View v) {
        
        switch (v.getId()) {
        
            case R.id.title_leftTextView1:
                finish();
                break;
                
            case R.id.title_rightTextView1:
                String title  = titleEdit.getText().toString();
                String content = contentEdit.getText().toString();
                // Read before validation, but only used once both text fields pass.
                ArrayList<String> imagePaths = ImageStore.loadList(this);
                // The checks run in order, so an empty title is reported even when the body is
                // also empty. Each failure leaves the button enabled and sends nothing.
                if (StringUtils2.isEmpty(title)) {
                    ToastUtil.showToast(this,"标题不能为空");
                    break;
                }
                if (StringUtils2.isEmpty(content)) {
                    ToastUtil.showToast(this,"内容不能为空");
                    break;
                }
                // Dismissed by whichever result callback arrives.
                loadingDialog.show();
                
                HealthCarePublishLogic logic = new HealthCarePublishLogic();
				Map<String, Object> params = new HashMap<String, Object>();
                UserData userdata = UserSessionHolder.getInstance().getUserData();
                params.put("appCode", "YOUR_APP_CODE");
                params.put("userId", userdata.getUserid());
                params.put("title", title);
                params.put("bulletinContent", content);

                // 图片数据
                if(imagePaths != null && imagePaths.size() > 0) {
                    // Indexes 0 to 5 map to imgFile1 to imgFile6. A seventh or later path is
                    // visited but matches no branch, so it is not sent. With three stored paths,
                    // only imgFile1, imgFile2 and imgFile3 are added. A file that fails to encode
                    // loses only its own key, and the request still goes out with the rest.
                    for (int index = 0; index < imagePaths.size(); index++) {
                      if(index == 0) {
                          try {
                            params.put("imgFile1", ImageFileEncoder.encodeFileToBase64(imagePaths.get(index)));
                          } catch (Exception e) {
                            e.printStackTrace();
                          }
                      }
                      
                      if(index == 1) {
                          try {
                            params.put("imgFile2", ImageFileEncoder.encodeFileToBase64(imagePaths.get(index)));
                          } catch (Exception e) {
                            e.printStackTrace();
                          }
                      }
                      
                      if(index == 2) {
                          try {
                            params.put("imgFile3", ImageFileEncoder.encodeFileToBase64(imagePaths.get(index)));
                          } catch (Exception e) {
                            e.printStackTrace();
                          }
                      }
                      
                      if(index == 3) {
                          try {
                            params.put("imgFile4", ImageFileEncoder.encodeFileToBase64(imagePaths.get(index)));
                          } catch (Exception e) {
                            e.printStackTrace();
                          }
                      }
                      
                      if(index == 4) {
                          try {
                            params.put("imgFile5", ImageFileEncoder.encodeFileToBase64(imagePaths.get(index)));
                          } catch (Exception e) {
                            e.printStackTrace();
                          }
                      }
                      
                      if(index == 5) {
                          try {
                            params.put("imgFile6", ImageFileEncoder.encodeFileToBase64(imagePaths.get(index)));
                          } catch (Exception e) {
                            e.printStackTrace();
                          }
                      }
                    }
                }
                new AppRequest(this, Action.JSON_HEALTH_CARE_PUBLISH, params, this).send();
                // Disabled after sending so a second publish cannot start while one is in flight.
                // onError turns it back on, and onSuccess finishes the screen instead.
                mRightTv.setClickable(false);
                break;
                
            case R.id.healthcare_new_photo_btn:
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Hides the soft keyboard for this window before the popup slides in over the
                // bottom half.
                imm.hideSoftInputFromWindow(titleEdit.getWindowToken(), 0);
                
                ViewGroup contentGroup = (ViewGroup) findViewById(android.R.id.content);
                // The first child of the content frame is the inflated layout root, used only as
                // the anchor for showAtLocation.
                View parent = contentGroup.getChildAt(0);

                View contentView = View.inflate(this, R.layout.popupwindow_photo, null);
                Button captureButton = (Button) contentView.findViewById(R.id.btn_camera_pop_camera);
                Button pickImageButton = (Button) contentView.findViewById(R.id.btn_camera_pop_album);
                Button cancelButton = (Button) contentView.findViewById(R.id.popupwindow_btn_cancel);
                
                // Full screen width by half the screen height; on a 1080 by 1920 display that is
                // 1080 by 960 pixels.
                int width = (getResources().getDisplayMetrics().widthPixels);
                int height = (getResources().getDisplayMetrics().heightPixels) / 2;
                PopupWindow popupWindow = new PopupWindow(contentView, width, height);
                popupWindow.setAnimationStyle(R.style.GoodsAttributePopupWindow);
                // Focusable so the popup takes key events such as back, and taps outside are not
                // set to dismiss it.
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(false);
                
                /**
                 * 处理点击事件
                 */
                PhotoPickerClickListener clickListener = new PhotoPickerClickListener(this, popupWindow);
                captureButton.setOnClickListener(clickListener);
                pickImageButton.setOnClickListener(clickListener);
                cancelButton.setOnClickListener(clickListener);

                // Color 0 is fully transparent. A background drawable is set because PopupWindow
                // relies on one to handle back presses and outside touches on older platform
                // versions.
                ColorDrawable dw = new ColorDrawable(0);
                popupWindow.setBackgroundDrawable(dw);
                // Anchored to the bottom edge, centred horizontally, with no offset.
                popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
                
            default:
        }
    }
	
	/**
	 * 初始化
	 */
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restored before the layout is set so that a camera result delivered to the recreated
		// activity still knows the file path.
		if (savedInstanceState != null) {
			photoPath = savedInstanceState.getString("photoPath");
		}
		setContentView(R.layout.activity_healthcare_new);
		
		initTitleBar();
		setMidTxt(R.string.title_health_care_publish);
		mLeftImg.setVisibility(View.INVISIBLE);
		
		mLeftTv.setVisibility(View.VISIBLE);
		mLeftTv.setText(R.string.title_activity_cancel);
		mLeftTv.setOnClickListener(this);
		
		mRightTv.setVisibility(View.VISIBLE);
		mRightTv.setText(R.string.title_activity_publish);
		mRightTv.setOnClickListener(this);
		
		titleEdit = (EditText) findViewById(R.id.healthcare_new_title);
		contentEdit = (EditText) findViewById(R.id.healthcare_new_content);

		photoButton = (ImageView) findViewById(R.id.healthcare_new_photo_btn);
		photoButton.setOnClickListener(this);
		
		photoGrid = (GridView) findViewById(R.id.healthcare_new_imagegrid);
		photoGrid.setOnItemClickListener(this);
		loadingDialog = new LoadingDialogBuilder(this).build();
		
		// The empty list is replaced at once by the stored paths, so photos taken before a
		// recreation appear again.
		ArrayList<String> imagePaths = new ArrayList<String>();
		imagePaths = ImageStore.loadList(NewHealthCareActivity.this);		
		photoAdapter = new ImagePathAdapter(NewHealthCareActivity.this, imagePaths);
		photoGrid.setAdapter(photoAdapter);
	}
	
    /**
     * 处理请求失败
     */
	@Override
    public void onError(Action action, Object body) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (body instanceof ResponseErrorMessage) {
            ResponseErrorMessage errorMessage = (ResponseErrorMessage) body;
            ToastUtil.showToast(this, errorMessage.getMessage());
        }
        
        // Only the publish action re-enables the button, while the dialog and toast above apply to
        // any action.
        if(action == Action.JSON_HEALTH_CARE_PUBLISH) {
        	mRightTv.setClickable(true);
        }
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}
	
	/**
	 * 清除已存储的图片地址
	 */
	@Override
	protected void onDestroy() {
		// Stored paths are cleared once the screen finishes, so the next new notice starts without
		// the old photos and a recreated screen keeps them.
		if (isFinishing()) {
			ImageStore.clearList(this);
		}
		super.onDestroy();
	}
	
	/**
	 * 刷新图片显示
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Also runs on first show, so at start the grid is filled twice: once from the list given
		// in onCreate and again here.
		photoAdapter.setPaths( ImageStore.loadList(this) );
	}
	
    /**
     * 请求返回事件处理
     */
    @Override
    public void onSuccess(Action action, Object body) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        
        if (action == Action.JSON_HEALTH_CARE_PUBLISH) {
            
            // The empty Intent carries only the RESULT_OK code back to the starting activity.
            // Because the screen is finishing, onDestroy then clears the stored paths.
            setResult(RESULT_OK, new Intent());
            finish();
        }

    }
}
