/*
 * Screen for writing a new post of text plus up to six pictures. Picture paths are kept in
 * ImageStore rather than in this activity, so the camera result, the album browser and a recreated
 * activity all share one list, reread into the grid on each resume. Sending Base64-encodes each
 * stored picture into imgFile1 to imgFile6, posts JSON_PUBLISH_COMMUNITY with this activity as
 * callback, and disables the send button. Success returns RESULT_OK and finishes; an error shows
 * the server message and enables sending again.
 */
package com.example.wisekindergarten.activity.community;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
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
import com.example.wisekindergarten.logic.CommunityLogic;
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

/**
 * 新建宝宝圈
 */
public class NewCommunityActivity extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener, ResultCallback {
    private EditText contentEditText;
    private ImageView addImageButton;
    /**
     * Set by ImagePickerClickListener just before the camera starts and read in onActivityResult;
     * it is saved in the instance state so it survives the activity being recreated while the
     * camera is open.
     */
    String photoPath;

    private GridView imageGrid = null;

    /**
     * Category code from the "smallCategoryCd" extra; stays null if the extra is absent and is
     * sent as subjectId.
     */
    private String subjectId;

    private ImagePathAdapter imageAdapter = null;

    private LoadingDialog loadingDialog;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 1 is the camera request from ImagePickerClickListener. A cancelled capture adds
        // nothing; the grid shows the new picture in onResume, which Android calls after
        // onActivityResult.
        super.onActivityResult(requestCode, resultCode, data);

        // 返回拍摄图片的图片路径
        if (requestCode == 1 && resultCode == RESULT_OK) {

            // The stored paths plus the new photo are written back, so the photo is appended after
            // any already picked.
            ArrayList<String> strPicturePathList = new ArrayList<String>();
            strPicturePathList.addAll(ImageStore.loadList(this));
            strPicturePathList.add(photoPath);
            ImageStore.saveList(this, strPicturePathList);
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
        // 发表宝宝圈
        case R.id.title_rightTextView1:
            String content = contentEditText.getText().toString();
            ArrayList<String> pathList = ImageStore.loadList(this);

            // An empty text blocks sending before any request or dialog, so a post of pictures
            // alone is refused.
            if (StringUtils2.isEmpty(content)) {
                ToastUtil.showToast(this, "内容不能为空");
            } else {
                new CommunityLogic();
                // Shown before the request and dismissed in onSuccess or onError.
                loadingDialog.show();
                String subjectId = this.subjectId;
                // 设置JSON请求参数
                HashMap<String, Object> params = new HashMap<String, Object>();
                // getUserid is called on the result directly, so a user must be in the session
                // when sending.
                UserData userData = UserSessionHolder.getInstance()
                        .getUserData();
                params.put("appCode", "YOUR_APP_CODE");
                params.put("userId", userData.getUserid());
                params.put("subjectId", subjectId);
                params.put("discussionContent", content);
                // Index i goes to key imgFile(i+1): with three paths, imgFile1 to imgFile3 are
                // set. Indices past 5 match no branch, so at most six pictures are sent. A picture
                // that fails to encode is only logged, its key is left out and the post still
                // goes.
                if (pathList != null && pathList.size() > 0) {
                    for (int i = 0; i < pathList.size(); i++) {
                        if (i == 0) {
                            try {
                                params.put(
                                        "imgFile1",
                                        ImageFileEncoder.encodeFileToBase64(pathList
                                                .get(i)));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (i == 1) {
                            try {
                                params.put(
                                        "imgFile2",
                                        ImageFileEncoder.encodeFileToBase64(pathList
                                                .get(i)));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (i == 2) {
                            try {
                                params.put(
                                        "imgFile3",
                                        ImageFileEncoder.encodeFileToBase64(pathList
                                                .get(i)));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (i == 3) {
                            try {
                                params.put(
                                        "imgFile4",
                                        ImageFileEncoder.encodeFileToBase64(pathList
                                                .get(i)));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (i == 4) {
                            try {
                                params.put(
                                        "imgFile5",
                                        ImageFileEncoder.encodeFileToBase64(pathList
                                                .get(i)));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (i == 5) {
                            try {
                                params.put(
                                        "imgFile6",
                                        ImageFileEncoder.encodeFileToBase64(pathList
                                                .get(i)));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                // 发送请求访问接口
                AppRequest request = new AppRequest(this,
                        Action.JSON_PUBLISH_COMMUNITY, params, this);
                request.send();
                // Blocks a second send while this one is in flight; onError enables it again, and
                // on success the screen closes.
                mRightTv.setClickable(false);
            }

            break;
        // 选择照片
        case R.id.iv_add_image:
            ArrayList<String> strList = ImageStore.loadList(this);
            // With six stored paths the menu is not opened; break leaves the switch right away.
            if (strList != null && 6 == strList.size()) {
                ToastUtil.showToast(this, "图片最多可以选择6张");
                break;
            }
            // 隐藏键盘
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(contentEditText.getWindowToken(), 0);
            // First child of the content frame, used only as the anchor for showAtLocation.
            View parent = ((ViewGroup) this.findViewById(android.R.id.content))
                    .getChildAt(0);

            // 图片获取方式弹出菜单
            View inflate = View
                    .inflate(this, R.layout.popup_bottom_imgchoose, null);
            Button cameraButton = (Button) inflate.findViewById(R.id.btn_take);
            Button imageFolderChooseButton = (Button) inflate
                    .findViewById(R.id.btn_albums);
            Button cancelButton = (Button) inflate.findViewById(R.id.btn_cancel);

            // 获取屏幕分辨率
            DisplayMetrics dm = getResources().getDisplayMetrics();
            int widthPixels = dm.widthPixels;
            int heightPixels = dm.heightPixels;

            // Full screen width, half its height: on a 1080 by 1920 screen the popup is 1080 by
            // 960.
            PopupWindow imgChoosePopupWindow = new PopupWindow(inflate,
                    widthPixels, heightPixels / 2);
            imgChoosePopupWindow.setAnimationStyle(R.style.popwin_anim_style);

            // 弹出框可获取焦点，外部区域不可触摸
            imgChoosePopupWindow.setFocusable(true);
            imgChoosePopupWindow.setOutsideTouchable(false);

            // One listener serves all three buttons; it dismisses this popup after any of them.
            ImagePickerClickListener imagePickerClickListener = new ImagePickerClickListener(
                    this, imgChoosePopupWindow);
            cameraButton.setOnClickListener(imagePickerClickListener);
            imageFolderChooseButton.setOnClickListener(imagePickerClickListener);
            cancelButton.setOnClickListener(imagePickerClickListener);

            imgChoosePopupWindow.setBackgroundDrawable(new ColorDrawable(
                    Color.TRANSPARENT));
            imgChoosePopupWindow.showAtLocation(parent,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            break;
        // 关闭宝宝圈界面
        case R.id.title_leftTextView1:
            finish();
            break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // photoPath is restored first so a camera result delivered to a recreated activity still
        // knows its file.
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("photoPath");
        }
        setContentView(R.layout.activity_new_community);
        // initTitleBar must run before the title views below are used. The left text closes the
        // screen and the right text sends; both route to onClick.
        initTitleBar();
        setMidTxt(R.string.new_community);
        mLeftImg.setVisibility(View.INVISIBLE);
        mLeftTv.setVisibility(View.VISIBLE);
        mLeftTv.setText(R.string.cancel);
        mLeftTv.setOnClickListener(this);
        mRightTv.setVisibility(View.VISIBLE);
        mRightTv.setText(R.string.send);
        mRightTv.setOnClickListener(this);
        // 初始化界面显示控件
        contentEditText = (EditText) findViewById(R.id.et_content);
        addImageButton = (ImageView) findViewById(R.id.iv_add_image);
        addImageButton.setOnClickListener(this);
        imageGrid = (GridView) findViewById(R.id.gv_images);
        imageGrid.setOnItemClickListener(this);
        loadingDialog = new LoadingDialogBuilder(this).build();

        // 获取传递过来的数据
        Intent intent = getIntent();
        if (intent != null) {
            subjectId = intent.getStringExtra("smallCategoryCd");
        }

        ArrayList<String> strPicturePathList = new ArrayList<String>();

        // The grid is bound to the stored paths, so pictures picked before a recreation show
        // again.
        strPicturePathList = ImageStore.loadList(NewCommunityActivity.this);
        // 绑定GridView数据
        imageAdapter = new ImagePathAdapter(this, strPicturePathList);
        imageGrid.setAdapter(imageAdapter);
    }

    /**
     * The picked paths live in ImageStore, not in this activity, so they are cleared here once it
     * finishes. Otherwise the next new post would start with this one's pictures.
     */
    @Override
    protected void onDestroy() {
        if (isFinishing()) {
            ImageStore.clearList(this);
        }
        super.onDestroy();
    }

    /**
     * Non-ResponseErrorMessage errors only dismiss the dialog, with no toast.
     */
    @Override
    public void onError(Action action, Object error) {
        // 取消加载框
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        if (error instanceof ResponseErrorMessage) {
            ResponseErrorMessage responseError = (ResponseErrorMessage) error;
            ToastUtil.showToast(this, responseError.getMessage());
        }

        // Only a failed publish enables the send button again.
        if (action == Action.JSON_PUBLISH_COMMUNITY) {
            mRightTv.setClickable(true);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after returning from the camera or the album browser, so the grid shows any paths
        // they added to ImageStore.
        imageAdapter.setPaths(ImageStore.loadList(this));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoPath", photoPath);
    }

    @Override
    public void onSuccess(Action action, Object result) {
        // 取消加载框
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        // The empty Intent carries no data; RESULT_OK alone tells the caller a post was made, and
        // finishing lets onDestroy clear the stored pictures.
        if (action == Action.JSON_PUBLISH_COMMUNITY) {
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
        }
    }

}
