/*
 * Lets the user write a growth record, attach up to six images and post it. The chosen image paths
 * live in ImageStore, not in this screen: the camera flow appends to it in onActivityResult,
 * onResume reloads it into the grid, posting reads it to build the request, and it is cleared once
 * the screen finishes. Posting sends the text and Base64-encoded images in one request. onSuccess
 * returns RESULT_OK to the caller and closes the screen, while onError shows the message and
 * re-enables the post button.
 */
package com.example.wisekindergarten.activity.growup;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.adapter.image.ImagePathAdapter;
import com.example.wisekindergarten.activity.base.BaseActivity;
import com.example.wisekindergarten.util.ImageFileEncoder;
import com.example.wisekindergarten.util.ImageStore;
import com.example.wisekindergarten.util.StringUtils2;
import com.example.wisekindergarten.util.ToastUtil;
import com.example.wisekindergarten.http.AppApi;
import com.example.wisekindergarten.http.AppRequest;
import com.example.wisekindergarten.http.ResultCallback;
import com.example.wisekindergarten.model.ResponseErrorMessage;
import com.example.wisekindergarten.logic.PublishGrowUpLogic;
import com.example.wisekindergarten.logic.UserSessionHolder;
import com.example.wisekindergarten.model.UserData;
import com.example.wisekindergarten.widget.LoadingDialog;
import com.example.wisekindergarten.widget.LoadingDialogBuilder;
import com.example.wisekindergarten.widget.view.GridView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 发布成长档案的Activity
 */
public class NewGrowupActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, ResultCallback {
    private EditText contentEdit; // 成长档案内容
    private ImageView addImageView;// 添加图片按钮
    private GridView imageGrid = null;// 显示图片的gridview组件
    private ImagePathAdapter imageAdapter = null;// 显示图片的gridview的适配器
    private LoadingDialog loadingDialog;

    /**
     * 重写OnCreate(Bundle savedInstanceState)方法
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the pending camera file path, since the screen can be recreated while the
        // camera is in front and onActivityResult still needs the path.
        if (savedInstanceState != null) {
            this.imagePath = savedInstanceState.getString("imagePath");
        }
        setContentView(R.layout.activity_grow_up_new);

        initTitleBar();
        setMidTxt(R.string.new_grow_up);

        // The title bar shows a cancel text on the left in place of the back image and a post text
        // on the right. Both route to onClick.
        mLeftImg.setVisibility(View.INVISIBLE);
        mLeftTv.setVisibility(View.VISIBLE);
        mLeftTv.setText(R.string.cancel);
        mLeftTv.setOnClickListener(this);

        mRightTv.setVisibility(View.VISIBLE);
        mRightTv.setText(R.string.post);
        mRightTv.setOnClickListener(this);

        this.contentEdit = (EditText) findViewById(R.id.new_grow_up_content_edit);
        this.addImageView = (ImageView) findViewById(R.id.add_image_button);
        this.addImageView.setOnClickListener(this);

        this.imageGrid = (GridView) findViewById(R.id.new_my_grow_up_image_gridlayout);
        this.imageGrid.setOnItemClickListener(this);

        this.loadingDialog = new LoadingDialogBuilder(this).build();

        // The grid starts from the paths already in ImageStore, so images added before a
        // recreation stay visible.
        ArrayList<String> imagePaths = new ArrayList<String>();
        imagePaths = ImageStore.loadList(this);
        imageAdapter = new ImagePathAdapter(this, imagePaths);
        imageGrid.setAdapter(imageAdapter);
    }

    /**
     * Holds the path of the file the camera was asked to write. AddImageClickListener sets it
     * before launching, and onActivityResult reads it.
     */
    String imagePath;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("imagePath", this.imagePath);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent Result) {
        super.onActivityResult(requestCode, resultCode, Result);
        // Only the camera request (code 1) with a successful result appends a path, so a cancelled
        // capture leaves the list unchanged. The grid is not touched here because onResume, which
        // runs afterwards, reloads it from ImageStore.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            ArrayList<String> imagePaths = new ArrayList<String>();
            imagePaths.addAll(ImageStore.loadList(this));
            imagePaths.add(this.imagePath);
            ImageStore.saveList(this, imagePaths);
        }
    }

    /**
     * 回调用于接收事件
     */
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.add_image_button:
            ArrayList<String> imagePaths = ImageStore.loadList(this);
            // Stops the popup from opening when the stored list holds six images. Six is also the
            // number of image keys the post builds.
            if (null != imagePaths && imagePaths.size() == 6) {
                ToastUtil.show(this, "图片最多可以选择6张");
                return;
            }

            // The keyboard is hidden first so it does not cover the popup.
            InputMethodManager imm = (InputMethodManager)this.getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);

            LayoutInflater inflater = LayoutInflater.from(this);
            ViewGroup parentView = (ViewGroup) findViewById(android.R.id.content);
            // The first child of the content frame serves only as the anchor view for
            // showAtLocation.
            View view = parentView.getChildAt(0);

            View v2 = inflater.inflate(R.layout.com_picture_copy_1, null);
            Button button1 = (Button) v2.findViewById(R.id.com_bt1);
            Button button2 = (Button) v2.findViewById(R.id.com_bt2);
            Button button3 = (Button) v2.findViewById(R.id.com_bt3);

            int width = getResources().getDisplayMetrics().widthPixels;
            int height = getResources().getDisplayMetrics().heightPixels;
            // The popup takes the full screen width and half the height. For example, a 1080 by
            // 1920 pixel display gives a 1080 by 960 popup shown at the bottom.
            PopupWindow popupWindow = new PopupWindow(v2, width, height / 2);

            popupWindow.setAnimationStyle(R.style.PopupAnimation);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(false);
            // Each button gets its own listener, and all of them share this popup so any of them
            // can dismiss it.
            button1.setOnClickListener(new AddImageClickListener(this, popupWindow));
            button2.setOnClickListener(new AddImageClickListener(this, popupWindow));
            button3.setOnClickListener(new AddImageClickListener(this, popupWindow));
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            break;
        case R.id.title_leftTextView1:
            finish();
            break;
        case R.id.title_rightTextView1:
            String content = this.contentEdit.getText().toString();
            ArrayList<String> imageList = ImageStore.loadList(this);
            // Empty text stops the post; images alone are not enough.
            if (StringUtils2.isEmpty(content)) {
                ToastUtil.show(this, "内容不能为空");
                return;
            }

            PublishGrowUpLogic logic = new PublishGrowUpLogic();
            // The dialog is shown before the request goes out and is dismissed in onSuccess or
            // onError.
            this.loadingDialog.show();

            HashMap parms = new HashMap();
            // The organization, user and class ids come from the logged-in session. On this screen
            // the class is the student's class.
            UserData userData = UserSessionHolder.getInstance().getUserData();
            parms.put("appCode", "YOUR_APP_CODE");
            parms.put("organizationId", userData.getOrganizationid());
            parms.put("userId", userData.getUserid());
            parms.put("classId", userData.getStudentClassId());
            parms.put("bulletinContent", content);
            // Image i goes to the key imgFile(i+1), so list order decides the key. For example,
            // three images fill imgFile1 to imgFile3, and no imgFile4 to imgFile6 is sent. An
            // index above 5 matches no branch and is not sent.
            if (imageList != null && imageList.size() > 0) {
                for (int i = 0; i < imageList.size(); i++) {
                    if (i == 0) {
                        try {
                            parms.put("imgFile1",
                                    ImageFileEncoder.encodeFileToBase64(imageList.get(i)));
                        } catch (Exception e) {
                            // If a file cannot be read or encoded, its key is left out and the
                            // post goes on with the other images.
                            e.printStackTrace();
                        }
                    }
                    if (i == 1) {
                        try {
                            parms.put("imgFile2",
                                    ImageFileEncoder.encodeFileToBase64(imageList.get(i)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (i == 2) {
                        try {
                            parms.put("imgFile3",
                                    ImageFileEncoder.encodeFileToBase64(imageList.get(i)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (i == 3) {
                        try {
                            parms.put("imgFile4",
                                    ImageFileEncoder.encodeFileToBase64(imageList.get(i)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (i == 4) {
                        try {
                            parms.put("imgFile5",
                                    ImageFileEncoder.encodeFileToBase64(imageList.get(i)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (i == 5) {
                        try {
                            parms.put("imgFile6",
                                    ImageFileEncoder.encodeFileToBase64(imageList.get(i)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            AppRequest request = new AppRequest(this, AppApi.Action.JSON_PUBLISH_GROW_UP, parms, this);
            request.send();
            // The button is made unclickable after sending, so a second tap cannot post again
            // while the request is open. onError turns it back on, and on success the screen
            // finishes.
            this.mRightTv.setClickable(false);
            break;
        default:
            break;
        }
    }

    protected void onResume() {
        super.onResume();

        ArrayList<String> list = ImageStore.loadList(this);
        // Reloads the grid from ImageStore each time the screen returns, which picks up a camera
        // shot saved in onActivityResult.
        imageAdapter.setPaths(list);

    }

    protected void onDestroy() {
        // The stored paths are cleared when this screen finishes, so the next new record starts
        // with no images and a recreated screen keeps them.
        if (isFinishing()) {
            ImageStore.clearList(this);
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
    }

    @Override
    public void onSuccess(AppApi.Action action, Object result) {
        // Both callbacks first close the loading dialog, checking for null and visibility.
        if (null != this.loadingDialog && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
        if (action == AppApi.Action.JSON_PUBLISH_GROW_UP) {
            // RESULT_OK tells the starting screen (ParentGrowUpDetailActivity reloads on it) that
            // a record was posted. Finishing also clears the stored paths in onDestroy.
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    @Override
    public void onError(AppApi.Action action, Object result) {
        if (null != this.loadingDialog && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
        if (result instanceof ResponseErrorMessage) {
            ToastUtil.show(this, ((ResponseErrorMessage) result).getMessage());
        }

        // Only a failed post re-enables the button that was made unclickable when the request went
        // out.
        if(action == AppApi.Action.JSON_PUBLISH_GROW_UP) {
            this.mRightTv.setClickable(true);
        }
    }
}
