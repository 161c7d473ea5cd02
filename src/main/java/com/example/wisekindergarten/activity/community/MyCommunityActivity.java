/*
 * Lists the current user's own community posts under three tabs: published, replied and collected.
 * Each tab's rows are cached in listCache under its type string. Every list request goes through
 * listCallback, which stamps listType and loadMode with the values used at send time before
 * forwarding to onSuccess or onError. A late answer therefore lands in its own tab's cache and
 * touches the adapter only if that tab is still selected. Praise, collect and share answers patch
 * the matching item in the current tab's cache by discussionId and redraw one row. Pages hold 10
 * items, and the next page starts after the last cached item's discussionId.
 */
package com.example.wisekindergarten.activity.community;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.activity.base.BaseActivity;
import com.example.wisekindergarten.adapter.community.CommunityAdapter;
import com.example.wisekindergarten.http.AppApi;
import com.example.wisekindergarten.http.AppApi.Action;
import com.example.wisekindergarten.http.ResultCallback;
import com.example.wisekindergarten.logic.CollectCommunityRequester;
import com.example.wisekindergarten.logic.MyCommunityListRequester;
import com.example.wisekindergarten.logic.PraiseCommunityRequester;
import com.example.wisekindergarten.model.ResponseErrorMessage;
import com.example.wisekindergarten.logic.ShareCommunityRequester;
import com.example.wisekindergarten.logic.UserSessionHolder;
import com.example.wisekindergarten.model.CommonResult;
import com.example.wisekindergarten.model.CommunityData;
import com.example.wisekindergarten.model.CommunityDataListResult;
import com.example.wisekindergarten.model.UserData;
import com.example.wisekindergarten.util.ToastUtil;
import com.example.wisekindergarten.widget.LoadingDialog;
import com.example.wisekindergarten.widget.LoadingDialogBuilder;
import com.example.wisekindergarten.widget.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyCommunityActivity extends BaseActivity implements
		OnClickListener, ResultCallback {
	private Button publishTab;
	private Button replyTab;
	private Button collectionTab;
	private int discussionId;

	/**
	 * Clears all three tabs so exactly one is selected after the caller sets its own.
	 */
	private void resetTabs() {
		publishTab.setSelected(false);
		replyTab.setSelected(false);
		collectionTab.setSelected(false);
	}

	/**
	 * Always a fresh first page in NEWEST mode; the dialog is dismissed by whichever callback
	 * answers.
	 */
	private void loadList(String category) {
		requestList(category);
		progressDialog.show();
	}

	/**
	 * One of three type strings; it is used both as the request category and as the listCache key.
	 */
	String currentType = "MY_PUBLISH_COMMUNITY";
	/**
	 * The type that the list answer being handled was asked for; the answer is filed under it.
	 */
	String listType;
	/**
	 * NEWEST and REFRESH replace the cached list, and REFRESH also signals the handler with 1.
	 * MORE appends and signals 2.
	 */
	int loadMode = LOAD_MODE_NEWEST;
	final static int LOAD_MODE_MORE = 1;
	final static int LOAD_MODE_REFRESH = 2;
	final static int LOAD_MODE_NEWEST = 3;
	XListView listView;
	private CommunityAdapter listAdapter;// 适配器
	Map<String, ArrayList<CommunityData>> listCache;
	/**
	 * Only one pending action of each kind is tracked. A second tap before the answer overwrites
	 * both the position and discussionId.
	 */
	private int sharePosition;
	private int collectPosition;
	private int praisePosition;
	private String categoryCode;
	private LoadingDialog progressDialog;
	private MyCommunityMessageHandler handler = new MyCommunityMessageHandler(
			this);
	UserData user;

	/**
	 * Hands a list answer on with the type and load mode its request was sent with, so an answer
	 * that arrives after another tab's request is still filed where it belongs.
	 */
	private ResultCallback listCallback(final String type, final int mode) {
		// type and mode are captured when the request is built, so switching tabs or modes later
		// does not change how this answer is filed.
		return new ResultCallback() {
			@Override
			public void onSuccess(AppApi.Action action, Object result) {
				listType = type;
				loadMode = mode;
				MyCommunityActivity.this.onSuccess(action, result);
			}

			@Override
			public void onError(AppApi.Action action, Object result) {
				listType = type;
				loadMode = mode;
				MyCommunityActivity.this.onError(action, result);
			}
		};
	}

	/**
	 * 从第一条开始重新请求当前类型的列表
	 */
	static void refreshList(MyCommunityActivity activity) {
		// Uses whatever loadMode is set when this is called, unlike requestList, which forces
		// NEWEST.
		MyCommunityListRequester requester = new MyCommunityListRequester();
		requester.userId = activity.user.getUserid();
		requester.targetId = 0;
		requester.category = activity.currentType;
		requester.count = 10;
		requester.requestMyCommunityList(activity,
				activity.listCallback(activity.currentType, activity.loadMode));
	}

	private void requestList(String category) {
		// Set before listCallback captures it, so the answer is treated as a fresh load.
		loadMode = LOAD_MODE_NEWEST;// 加载最新
		MyCommunityListRequester requester = new MyCommunityListRequester();
		requester.userId = user.getUserid();
		requester.targetId = 0;
		requester.category = category;
		requester.count = 10;
		requester.requestMyCommunityList(this, listCallback(category, loadMode));
	}

	/**
	 * 从当前列表最后一条之后请求下一页
	 */
	static void loadMoreList(MyCommunityActivity activity) {
		// The page cursor is the last cached item's id, e.g. a last id of 57 asks for items after
		// 57. An empty or missing cache falls back to 0, the same start as a fresh load.
		ArrayList<CommunityData> list = activity.listCache
				.get(activity.currentType);
		MyCommunityListRequester requester = new MyCommunityListRequester();
		if (list != null && list.size() != 0) {
			requester.targetId = list.get(list.size() - 1).getDiscussionId();
		} else {
			requester.targetId = 0;
		}
		requester.userId = activity.user.getUserid();
		requester.category = activity.currentType;
		requester.count = 10;
		requester.direction = 0;
		requester.requestMyCommunityList(activity,
				activity.listCallback(activity.currentType, activity.loadMode));
	}

	/**
	 * Stores where the row is so that onSuccess can update the right item and redraw only that
	 * row.
	 */
	public final void praise(int position, int itemId) {
		this.praisePosition = position;
		discussionId = itemId;
		new PraiseCommunityRequester().praiseCommunity(this, this, itemId);
		progressDialog.show();
	}

	public final void collect(int position, int itemId) {
		this.collectPosition = position;
		this.discussionId = itemId;
		new CollectCommunityRequester().collectCommunity(this, this, itemId);
		progressDialog.show();
	}

	public final void share(int position, int itemId) {
		sharePosition = position;
		discussionId = itemId;
		new ShareCommunityRequester().shareCommunity(this, this, itemId);
		progressDialog.show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any RESULT_OK reloads the current tab whatever the request code was; other result codes
		// are ignored.
		if (resultCode == RESULT_OK) {
			requestList(currentType);
			progressDialog.show();
		}
	}

	@Override
	public void onBackPressed() {
		Intent data = new Intent();
		setResult(RESULT_OK, data);
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.title_leftImageView:
			Intent data = new Intent();
			setResult(RESULT_OK, data);
			finish();
			break;
		case R.id.title_rightTextView2:
			Intent intent = new Intent();
			intent.setClass(this, NewCommunityActivity.class);
			intent.putExtra("smallCategoryCd", categoryCode);
			// Passes on the category received in this activity's own intent.
			startActivityForResult(intent, 1);
			break;
		case R.id.tab_publish:
			resetTabs();
			publishTab.setSelected(true);
			// currentType changes before the request, so an answer still arriving for the previous
			// tab is cached but not shown.
			currentType = "MY_PUBLISH_COMMUNITY";
			loadList(currentType);
			break;
		case R.id.tab_reply:
			resetTabs();
			replyTab.setSelected(true);
			currentType = "MY_REPLY_COMMUNITY";
			loadList(currentType);
			break;
		case R.id.tab_collection:
			resetTabs();
			collectionTab.setSelected(true);
			currentType = "MY_COLLECTION_COMMUNITY";
			loadList(currentType);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_community);

		// 右边布局的加号
		initTitleBar();
		setMidTxt(R.string.title_my_community);
		mLeftImg.setOnClickListener(this);
		mRightTV2.setVisibility(View.VISIBLE);
		Drawable drawable = getResources().getDrawable(R.drawable.ic_add);
		// 设置Drawable边界
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		mRightTV2.setCompoundDrawables(null, drawable, null, null);
		mRightTV2.setText(getString(R.string.community_right_button));
		mRightTV2.setOnClickListener(this);

		publishTab = (Button) findViewById(R.id.tab_publish);
		publishTab.setOnClickListener(this);
		publishTab.setSelected(true);

		replyTab = (Button) findViewById(R.id.tab_reply);
		replyTab.setOnClickListener(this);

		collectionTab = (Button) findViewById(R.id.tab_collection);
		collectionTab.setOnClickListener(this);

		listView = (XListView) findViewById(R.id.listview);
		listView = (XListView) findViewById(R.id.listview);
		MyCommunityRefreshListener mJobRefreshListener = new MyCommunityRefreshListener(
				this);
		listView.setXListViewListener(mJobRefreshListener);
		// Paging stays off until a fresh load returns a full page.
		listView.setPullLoadEnable(false);// 先不许加载，在onSuccess中再开启

		progressDialog = new LoadingDialogBuilder(this).build();

		user = UserSessionHolder.getInstance().getUserData();
		Intent intent = getIntent();
		if (intent != null) {
			categoryCode = intent.getStringExtra("smallCategoryCd");
		}

		if (listCache == null) {
			listCache = new HashMap<String, ArrayList<CommunityData>>();
		}

		if (listAdapter == null) {
			listAdapter = new CommunityAdapter(this);
		}
		listView.setAdapter(listAdapter);

		// The first load uses the default publish type, which matches the tab preselected above.
		loadList(currentType);
	}

	@Override
	public void onError(AppApi.Action action, Object devData) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// These handler messages match the ones onSuccess sends in those modes.
		if (loadMode == MyCommunityActivity.LOAD_MODE_REFRESH) {
			handler.sendEmptyMessage(1);
		} else if (loadMode == MyCommunityActivity.LOAD_MODE_MORE) {
			handler.sendEmptyMessage(2);
		}

		// Falls back to the cached rows of the visible tab, or to an empty list, so the adapter
		// never receives null.
		ArrayList<CommunityData> data = listCache.get(currentType);

		if (data == null) {
			data = new ArrayList<CommunityData>();
		}
		listAdapter.setData(data);
		listAdapter.notifyDataSetChanged();
		if (devData instanceof ResponseErrorMessage) {
			ToastUtil.showToast(this, ((ResponseErrorMessage) devData).getMessage());
		}
	}

	@Override
	public void onSuccess(AppApi.Action action, Object devData) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

		if (action == Action.JSON_MY_PUBLISH_COMMUNITY
				|| action == Action.JSON_MY_COLLECTION_COMMUNITY
				|| action == Action.JSON_MY_REPLY_COMMUNITY) {
			if (devData instanceof CommunityDataListResult) {
				CommunityDataListResult result = (CommunityDataListResult) devData;
				ArrayList<CommunityData> data = result.getData();
				if (data == null) {
					data = new ArrayList<CommunityData>();
				}
				// The response is filed under the tab that it was sent for, and shown only while
				// that tab is still the selected one.
				boolean shown = listType.equals(currentType);
				ArrayList<CommunityData> list = listCache.get(listType);
				if (list == null) {
					list = new ArrayList<CommunityData>();
				}
				if (loadMode == LOAD_MODE_NEWEST) {// 加载最新
					if (shown) {
						listAdapter.setData(data);
						listAdapter.notifyDataSetChanged();
					}
					// NEWEST and REFRESH discard the old cache for that tab, including pages
					// loaded earlier.
					listCache.put(listType, data);
					list = data;
				} else if (loadMode == LOAD_MODE_REFRESH) {// 下拉刷新
					if (shown) {
						listAdapter.setData(data);
						listAdapter.notifyDataSetChanged();
					}
					listCache.put(listType, data);
					handler.sendEmptyMessage(1);
					list = data;
				} else if (loadMode == LOAD_MODE_MORE) {// 上拉加载更多
					if (data == null || data.size() == 0) {
						// An empty page ends paging for the view; the cache for that tab is kept
						// unchanged.
						listView.setPullLoadEnable(false);
					} else {
						list.addAll(data);
						if (shown) {
							listAdapter.setData(list);
							listAdapter.notifyDataSetChanged();
						}
					}

					listCache.put(listType, list);
					handler.sendEmptyMessage(2);

				}

				// A fresh page of 10 or more turns paging on, e.g. 10 items enable it while 7
				// leave it as it was. MORE answers never enable it here.
				if (loadMode != LOAD_MODE_MORE && list.size() >= 10) {
					listView.setPullLoadEnable(true);
				}
			}
		} else if (action == Action.JSON_PRAISE_COMMUNITY) {
			if (devData instanceof CommonResult) {
				// 更新当前列表
				ArrayList<CommunityData> current = listCache.get(currentType);
				if (current != null) {
					for (int i = 0; i < current.size(); i++) {
						if (current.get(i).getDiscussionId() == discussionId) {
							current.get(i).setDynamic(1);
							int dynamics = current.get(i).getDynamicCount();
							current.get(i).setDynamicCount(dynamics + 1);
							listAdapter.setData(current);
							// Redraws only the stored row position instead of notifying the whole
							// list.
							listAdapter.refreshCounts(praisePosition, listView);
							break;
						}
					}
				}
			}
		} else if (action == Action.JSON_COLLECTION_COMMUNITY) {
			if (devData instanceof CommonResult) {
				// 更新当前列表
				ArrayList<CommunityData> current = listCache.get(currentType);
				if (current != null) {
					for (int i = 0; i < current.size(); i++) {
						if (current.get(i).getDiscussionId() == discussionId) {
							// Marks the item as collected and raises its count by one, mirroring
							// the praise branch.
							current.get(i).setCollect(1);
							int collects = current.get(i).getCollectCount();
							current.get(i).setCollectCount(collects + 1);
							listAdapter.setData(current);
							listAdapter.refreshCounts(collectPosition, listView);
							break;
						}
					}
				}
			}
		} else if (action == Action.JSON_SHARE_COMMUNITY) {
			if (devData instanceof CommonResult) {
				// 更新当前列表
				ArrayList<CommunityData> current = listCache.get(currentType);
				if (current != null) {
					for (int i = 0; i < current.size(); i++) {
						if (current.get(i).getDiscussionId() == discussionId) {
							// Share answers only raise the count; no flag is set on the item.
							int shares = current.get(i).getShareCount();
							current.get(i).setShareCount(shares + 1);
							listAdapter.setData(current);
							listAdapter.refreshCounts(sharePosition, listView);
							break;
						}
					}
				}
			}
		}
	}

}
