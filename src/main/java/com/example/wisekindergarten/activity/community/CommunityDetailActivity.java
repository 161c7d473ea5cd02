/*
 * Shows one community post with its author, text, images and comments, and lets the user praise,
 * collect, share or reply to it. onCreate wires the views and sends a detail request for the
 * "moduleId" extra, with this activity as the callback. onSuccess and onError both receive the
 * answers, and every branch that matches its expected result type ends in bindData, which repaints
 * the whole screen from detailData. Praise, collect and reply answers patch detailData in place
 * (flags, counts, a replaced comment list) instead of fetching the detail again. The progress
 * dialog is shown after each send and dismissed at the top of either callback.
 */
package com.example.wisekindergarten.activity.community;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLayoutChangeListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.activity.base.BaseActivity;
import com.example.wisekindergarten.activity.message.FaceRelativeLayout;
import com.example.wisekindergarten.adapter.community.CommentAdapter;
import com.example.wisekindergarten.adapter.image.ImageUrlAdapter;
import com.example.wisekindergarten.http.AppApi;
import com.example.wisekindergarten.http.AppApi.Action;
import com.example.wisekindergarten.http.AppRequest;
import com.example.wisekindergarten.http.ResultCallback;
import com.example.wisekindergarten.logic.CollectCommunityRequester;
import com.example.wisekindergarten.logic.CommunityInfoRequester;
import com.example.wisekindergarten.logic.PraiseCommunityRequester;
import com.example.wisekindergarten.logic.ReplyCommunityRequester;
import com.example.wisekindergarten.model.ResponseErrorMessage;
import com.example.wisekindergarten.logic.UserSessionHolder;
import com.example.wisekindergarten.model.CommonResult;
import com.example.wisekindergarten.model.CommunityCommentData;
import com.example.wisekindergarten.model.CommunityDetailData;
import com.example.wisekindergarten.model.CommunityDetailInfoResult;
import com.example.wisekindergarten.model.CommunityReplyListResult;
import com.example.wisekindergarten.model.UserData;
import com.example.wisekindergarten.util.StringUtils2;
import com.example.wisekindergarten.util.ToastUtil;
import com.example.wisekindergarten.widget.CircleImageView;
import com.example.wisekindergarten.widget.LoadingDialog;
import com.example.wisekindergarten.widget.LoadingDialogBuilder;
import com.example.wisekindergarten.widget.view.CommentListView;
import com.example.wisekindergarten.widget.view.GridView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class CommunityDetailActivity extends BaseActivity implements
		OnClickListener, OnLayoutChangeListener, ResultCallback {
	/**
	 * Hidden by bindData whenever detailData is still null, so a failed first load leaves a blank
	 * screen rather than empty labels. It also carries the layout-change listener that detects the
	 * keyboard.
	 */
	private View rootView; // 来获取根视图
	ScrollView scrollView;
	private CircleImageView authorAvatar;
	private TextView authorName;
	private TextView createTimeText;
	private TextView contentText;
	private GridView imageGrid;
	private TextView dynamicNameText;
	private TextView praiseView;
	private TextView collectView;
	private TextView shareView;
	private TextView commentView;
	private CommentListView commentList;
	private CommentAdapter commentAdapter;
	private TextView sendButton;
	private EditText replyEdit;
	private LinearLayout toolbarLayout;
	private LinearLayout replyLayout;
	private ImageUrlAdapter imageAdapter;
	int moduleId;
	private CommunityDetailData detailData;
	LoadingDialog progressDialog;
	/**
	 * Filled in onCreate; the threshold is one third of it, e.g. a 1920 px screen gives 640 px.
	 */
	private int screenHeight = 0;// 屏幕高度
	private int keyboardThreshold = 0;// 判断长度

	/**
	 * Used only to post the scroll task after a reply, so that task runs after the current
	 * callback has returned.
	 */
	private ActivityMessageHandler handler = new ActivityMessageHandler(this);

	/**
	 * 绑定数据时触发的方法
	 */
	private void bindData() {
		// detailData is null before the first detail answer, after an onError, or when the detail
		// result carried no data.
		if (detailData != null) {
			authorName.setText(detailData.getCreatedBy());
			createTimeText.setText(detailData.getStrCreationTime());
			contentText.setText(detailData.getDiscussionContent());
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.avatar_default)
					.showImageForEmptyUri(R.drawable.avatar_default)
					.showImageOnFail(R.drawable.avatar_default).cacheInMemory(true).cacheOnDisk(true).build();
			// 头像为空时显示一个默认图片
			ImageLoader.getInstance().displayImage(
					detailData.getAuthorPhotoUrl(), authorAvatar, options);

			// 图片
			if (detailData.getImageModelList() != null) {
				// With images the text may shrink to one line; without them it keeps at least
				// three lines so the block keeps some height.
				contentText.setMinLines(1);
				// The image adapter is built on the first binding only; later rebinds after praise
				// or reply just swap in the URL list.
				if (imageAdapter == null) {
					imageAdapter = new ImageUrlAdapter(this,
							detailData.getImageModelList());
					imageGrid.setAdapter(imageAdapter);
				} else {
					imageAdapter.setUrls(detailData.getImageModelList());
				}
			} else {
				contentText.setMinLines(3);
			}

			String dyn = detailData.getDynamicName();
			if (!StringUtils2.isEmpty(dyn)) {
				dynamicNameText.setVisibility(View.VISIBLE);
				dynamicNameText.setText(dyn);
			} else {
				// INVISIBLE rather than GONE, so the space stays reserved and the layout does not
				// jump when a name appears after praising.
				dynamicNameText.setVisibility(View.INVISIBLE);
			}

			// 评论列表
			if (commentAdapter != null) {
				commentAdapter.setComments(detailData
						.getDiscussionReplayModel());
				// 计算ListView高度
				ListView listView = commentList;
				ListAdapter listAdapter = listView.getAdapter();
				if (listAdapter != null) {
					int totalHeight = 0;
					for (int i = 0; i < listAdapter.getCount(); i++) {
						View listItem = listAdapter.getView(i, null, listView);
						listItem.measure(0, 0); // 计算子项View
												// 的宽高
						totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
					}

					ViewGroup.LayoutParams params = listView.getLayoutParams();
					params.height = totalHeight
							+ (listView.getDividerHeight() * (listAdapter
									.getCount() - 1));
					// listView.getDividerHeight()获取子项间分隔符占用的高度
					// params.height最后得到整个ListView完整显示需要的高度
					listView.setLayoutParams(params);
				}
			}
			// 当前用户是否点赞
			if (detailData.getIsPraise()) {
				// The selected state marks the user's own praise, and onClick reads it to refuse a
				// second praise.
				praiseView.setSelected(true);
			} else {
				praiseView.setSelected(false);
			}
			// 设置点赞数
			int dynamics = detailData.getDynamicCount();
			// Only positive counts are shown, e.g. 5 gives "点赞(5)"; zero gives the bare label. The
			// same pattern repeats for collect, share and comment.
			if (dynamics > 0) {
				praiseView.setText("点赞(" + dynamics + ")");
			} else {
				praiseView.setText("点赞");
			}

			// 当前用户是否收藏
			if (detailData.getIsCollection()) {
				collectView.setSelected(true);
			} else {
				collectView.setSelected(false);
			}
			// 设置收藏数
			int collects = detailData.getCollectCount();
			if (collects > 0) {
				collectView.setText("收藏(" + collects + ")");
			} else {
				collectView.setText("收藏");
			}

			// 当前用户是否分享
			if (detailData.getIsShare()) {
				shareView.setSelected(true);
			} else {
				shareView.setSelected(false);
			}
			// 设置分享数
			int shares = detailData.getShareCount();
			if (shares > 0) {
				shareView.setText("分享(" + shares + ")");
			} else {
				shareView.setText("分享");
			}

			// 当前用户是否评论
			if (detailData.getIsComment()) {
				commentView.setSelected(true);
			} else {
				commentView.setSelected(false);
			}
			// 评论数
			int replies = detailData.getReplyCount();
			if (replies > 0) {
				commentView.setText("评论(" + replies + ")");
			} else {
				commentView.setText("评论");
			}
		} else {
			rootView.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onBackPressed() {
		// Returns RESULT_OK on every exit so a caller that reloads on that code, as
		// MyCommunityActivity.onActivityResult does, refreshes its list.
		Intent data = new Intent();
		setResult(RESULT_OK, data);
		super.onBackPressed();
	}

	/**
	 * button点击时触发的方法
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.title_leftImageView:
			Intent data = new Intent();
			setResult(RESULT_OK, data);
			finish();
			break;
		case R.id.praise:
			// 点赞
			if (!praiseView.isSelected()) {
				new PraiseCommunityRequester().praiseCommunity(this, this,
						moduleId);
				progressDialog.show();
			} else {
				ToastUtil.showTip(this, "已点赞");
			}
			break;

		case R.id.collect:
			// 收藏
			if (!collectView.isSelected()) {
				new CollectCommunityRequester().collectCommunity(this, this,
						moduleId);
				progressDialog.show();
			} else {
				ToastUtil.showTip(this, "已收藏");
			}
			break;

		// Reads content and first image from detailData, so this relies on the detail having
		// loaded.
		case R.id.share:
			// 分享
			OnekeyShare oks = new OnekeyShare();
			// 标题
			oks.setTitle("豚丫丫");
			// 标题链接
			oks.setTitleUrl("https://itunesconnect.apple.com/WebObjects/iTunesConnect.woa/ra/ng/app/YOUR_APP_ID");
			// 分享文本
			oks.setText(detailData.getDiscussionContent());
			// 图片的网络路径
			oks.setImageUrl(detailData.getFirstImgPath());
			oks.setUrl("https://itunesconnect.apple.com/WebObjects/iTunesConnect.woa/ra/ng/app/YOUR_APP_ID");
			// 分享此内容的网站名称
			oks.setSite(getResources().getString(R.string.app_name));
			// 分享此内容的网站地址
			oks.setSiteUrl("https://itunesconnect.apple.com/WebObjects/iTunesConnect.woa/ra/ng/app/YOUR_APP_ID");

			// 启用分享回调
			oks.setShareContentCustomizeCallback(new CommunityShareCallback(this));
			oks.setCallback(new ShareActionListener(this));

			// 启动分享GUI
			oks.show(this);
			break;

		case R.id.comment:
			// 弹出回复框
			toolbarLayout.setVisibility(View.GONE);
			replyLayout.setVisibility(View.VISIBLE);
			// 调出键盘
			InputMethodManager imm = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);// 调出键盘
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			replyEdit.requestFocus();
			break;

		case R.id.send:
			// 发表回复
			String comment = replyEdit.getText().toString();
			// Only the length is checked, so whitespace-only text is still sent.
			if (comment.length() > 0) {
				new ReplyCommunityRequester();
				UserData user = UserSessionHolder.getInstance().getUserData();
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("appCode", "YOUR_APP_CODE");
				map.put("moduleId", moduleId);
				// The user comes from the session holder and must be present, or this line throws.
				map.put("userId", user.getUserid());
				map.put("replayContent", comment);
				// The answer comes back to onSuccess as JSON_REPLY_COMMUNITY with the full comment
				// list.
				new AppRequest(this, Action.JSON_REPLY_COMMUNITY, map, this)
						.send();
				progressDialog.show();
			} else {
				ToastUtil.showToast(this, "发送内容不能为空");
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The share SDK is set up here so the share button can use it later.
		ShareSDK.initSDK(this);
		setContentView(R.layout.activity_community_detail);

		initTitleBar();
		setMidTxt(R.string.title_community_detail);
		mLeftImg.setOnClickListener(this);

		scrollView = (ScrollView) findViewById(R.id.community_detail_scrollview);

		authorAvatar = (CircleImageView) findViewById(R.id.author_avatar);
		authorName = (TextView) findViewById(R.id.author_name);
		createTimeText = (TextView) findViewById(R.id.create_time);
		contentText = (TextView) findViewById(R.id.content);
		imageGrid = (GridView) findViewById(R.id.img_grid);
		praiseView = (TextView) findViewById(R.id.praise);
		praiseView.setOnClickListener(this);
		collectView = (TextView) findViewById(R.id.collect);
		collectView.setOnClickListener(this);
		shareView = (TextView) findViewById(R.id.share);
		shareView.setOnClickListener(this);
		commentView = (TextView) findViewById(R.id.comment);
		commentView.setOnClickListener(this);
		dynamicNameText = (TextView) findViewById(R.id.dynamic_name);
		commentList = (CommentListView) findViewById(R.id.comment_list);
		sendButton = (TextView) findViewById(R.id.send);
		sendButton.setOnClickListener(this);
		replyEdit = (EditText) findViewById(R.id.edit_txt);
		toolbarLayout = (LinearLayout) findViewById(R.id.toolbar_layout);
		replyLayout = (LinearLayout) findViewById(R.id.reply_layout);
		rootView = findViewById(R.id.rootLayout);

		// 屏幕高度
		screenHeight = getWindowManager().getDefaultDisplay().getHeight(); // 屏幕高度
		// A jump in the root view's bottom edge larger than this counts as the keyboard opening or
		// closing.
		keyboardThreshold = screenHeight / 3;

		progressDialog = new LoadingDialogBuilder(this).build();

		// Starts with no comments; bindData fills it once the detail arrives, and bindData relies
		// on it being non-null to size the list.
		commentAdapter = new CommentAdapter(this, null);
		commentList.setAdapter(commentAdapter);

		Intent intent = getIntent();
		if (intent != null) {
			// A missing extra leaves moduleId at 0, which is then sent as the discussion id.
			moduleId = intent.getIntExtra("moduleId", 0);
		}

		// 请求详情
		new CommunityInfoRequester();
		UserData user = UserSessionHolder.getInstance().getUserData();
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("appCode", "YOUR_APP_CODE");
		map.put("discussionId", moduleId);
		map.put("userId", user.getUserid());
		new AppRequest(this, Action.JSON_COMMUNITY_INFO, map, this).send();
		progressDialog.show();
	}

	@Override
	public void onError(AppApi.Action action, Object devData) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

		if (devData instanceof ResponseErrorMessage) {
			ToastUtil.showToast(this, ((ResponseErrorMessage) devData).getMessage());
		}

		// 绑定数据到界面
		bindData();
	}

	/**
	 * 软键盘 show和hide 的时候 界面会重绘
	 */
	@Override
	public void onLayoutChange(View v, int left, int top, int right,
			int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		// The zero checks skip the first layout pass, where the old values are 0. A bottom edge
		// that rises by more than the threshold means the keyboard opened, which is ignored. A
		// bottom edge that drops back down means the keyboard closed.
		if (oldBottom != 0 && bottom != 0
				&& (oldBottom - bottom > keyboardThreshold)) {
			// 软键盘弹出时不处理
		} else if (oldBottom != 0 && bottom != 0
				&& (bottom - oldBottom > keyboardThreshold)) {
			// 软键盘隐藏，且表情面板未显示时收起回复框
			if (!((FaceRelativeLayout) findViewById(R.id.FaceRelativeLayout))
					.getIsShowFace()) {
				replyLayout.setVisibility(View.GONE);
				toolbarLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The listener is added each time the activity resumes.
		rootView.addOnLayoutChangeListener(this);

	}

	@Override
	public void onSuccess(AppApi.Action action, Object devData) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

		// 获取详情
		if (action == Action.JSON_COMMUNITY_INFO) {
			if (devData instanceof CommunityDetailInfoResult) {
				detailData = ((CommunityDetailInfoResult) devData).getData();
				if (detailData != null) {
					// The comment list from the server is reversed in place before it is shown;
					// reply answers are reversed the same way, so both orders match.
					ArrayList<CommunityCommentData> comments = detailData
							.getDiscussionReplayModel();
					if (comments != null) {
						Collections.reverse(comments);
						detailData.setDiscussionReplayModel(comments);
					}
				}

				// 绑定数据
				bindData();
			}
		}

		// 点赞
		else if (action == Action.JSON_PRAISE_COMMUNITY) {
			if (devData instanceof CommonResult) {
				// 更新数据
				String name = ((CommonResult) devData).getData();
				// A praise answer is applied locally: the flag is set, the count goes up by one,
				// and the name string returned by the server fills the dynamic-name label.
				detailData.setDynamic(1);
				int dynamics = detailData.getDynamicCount();
				detailData.setDynamicCount(dynamics + 1);
				detailData.setDynamicName(name);

				bindData();
			}
		}

		// 回复
		else if (action == Action.JSON_REPLY_COMMUNITY) {
			if (devData instanceof CommunityReplyListResult) {
				ArrayList<CommunityCommentData> comments = ((CommunityReplyListResult) devData)
						.getData();
				// The reply answer replaces the whole comment list. The reply count is bumped
				// locally rather than taken from the list size.
				Collections.reverse(comments);
				detailData.setDiscussionReplayModel(comments);
				int replies = detailData.getReplyCount();
				detailData.setReplyCount(replies + 1);

				// Clears the input, closes the emoji panel and keyboard, and restores the toolbar
				// before rebinding.
				replyEdit.setText("");
				// 隐藏表情部分
				((FaceRelativeLayout) findViewById(R.id.FaceRelativeLayout))
						.hideFaceView();
				// 隐藏键盘
				InputMethodManager imm = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);// 隐藏键盘
				imm.hideSoftInputFromWindow(replyLayout.getWindowToken(), 0);

				// 隐藏回复框
				replyLayout.setVisibility(View.GONE);
				toolbarLayout.setVisibility(View.VISIBLE);

				// Posted before bindData but run after it, so the scroll happens once the resized
				// comment list is laid out.
				handler.post(new ScrollToBottomTask(this));
				bindData();
			}
		}

		// 收藏
		else if (action == Action.JSON_COLLECTION_COMMUNITY) {
			if (devData instanceof CommonResult) {
				// 更新数据
				detailData.setCollect(1);
				int collects = detailData.getCollectCount();
				detailData.setCollectCount(collects + 1);

				bindData();
			}
		}

		// 分享
		else if (action == Action.JSON_SHARE_COMMUNITY) {
			// The share count goes up by one for each share answer that reaches this activity.
			if (devData instanceof CommonResult) {
				// 更新数据
				int shares = detailData.getShareCount();
				detailData.setShareCount(shares + 1);

				bindData();
			}
		}
	}

}
