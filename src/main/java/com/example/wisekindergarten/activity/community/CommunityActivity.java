/*
 * Shows a discussion list divided into subject categories sent by the server, with up to six
 * category tabs and a seventh tab that opens a popup listing the remaining subjects. onCreate asks
 * for the subject list; when it arrives, onSuccess builds the tab bar and requests the first page
 * of the first category. Pages are kept in communityCache, keyed by category code, so returning to
 * a tab reuses what was already loaded. List requests pass their category and load mode through
 * listCallback into the shared onSuccess and onError, which replace or extend the cached list and
 * redraw the adapter only if that category is still selected. Praise, collect and share calls
 * record the target discussion and row, and a successful answer raises the matching counter in the
 * current category's cache.
 */
package com.example.wisekindergarten.activity.community;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.activity.base.BaseActivity;
import com.example.wisekindergarten.adapter.community.CommunityAdapter;
import com.example.wisekindergarten.http.AppApi;
import com.example.wisekindergarten.http.AppRequest;
import com.example.wisekindergarten.http.ResultCallback;
import com.example.wisekindergarten.logic.CollectCommunityRequester;
import com.example.wisekindergarten.logic.CommunityListRequest;
import com.example.wisekindergarten.logic.PraiseCommunityRequester;
import com.example.wisekindergarten.model.ResponseErrorMessage;
import com.example.wisekindergarten.logic.ShareCommunityRequester;
import com.example.wisekindergarten.logic.SubjectListRequester;
import com.example.wisekindergarten.logic.UserSessionHolder;
import com.example.wisekindergarten.model.CommonResult;
import com.example.wisekindergarten.model.CommunityData;
import com.example.wisekindergarten.model.CommunityDataListResult;
import com.example.wisekindergarten.model.SubjectData;
import com.example.wisekindergarten.model.SubjectListResult;
import com.example.wisekindergarten.model.UserData;
import com.example.wisekindergarten.util.ToastUtil;
import com.example.wisekindergarten.widget.LoadingDialog;
import com.example.wisekindergarten.widget.LoadingDialogBuilder;
import com.example.wisekindergarten.widget.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The activity is itself the ResultCallback for the subject list and for praise, collect and share
 * requests, while list requests reach onSuccess and onError through the wrappers built by
 * listCallback.
 */
public class CommunityActivity extends BaseActivity implements View.OnClickListener, ResultCallback {
	/**
	 * 顶部TAB
	 */
	private View categoryBar;
	
	/**
	 * Tabs 1 to 6 map in order to subjects 0 to 5, and each has a label and an indicator; tab 7
	 * has an icon instead of a label and opens the popup for subjects 6 onward.
	 */
	private RelativeLayout tab1Layout;
	private TextView tab1Label;
	private View tab1Indicator;
	private RelativeLayout tab2Layout;
	private TextView tab2Label;
	private View tab2Indicator;
	private RelativeLayout tab3Layout;
	private TextView tab3Label;
	private View tab3Indicator;
	private RelativeLayout tab4Layout;
	private TextView tab4Label;
	private View tab4Indicator;
	private RelativeLayout tab5Layout;
	private TextView tab5Label;
	private View tab5Indicator;
	private RelativeLayout tab6Layout;
	private TextView tab6Label;
	private View tab6Indicator;
	private RelativeLayout tab7Layout;
	private ImageView tab7Icon;
	private View tab7Indicator;

	/**
	 * 主题列表数据
	 */
	ArrayList<SubjectData> subjects;

	/**
	 * Every tab click calls this first, so only the clicked tab ends up highlighted; tab 7 has no
	 * label, so only its indicator is hidden.
	 */
	private void resetTabs() {
		tab1Label.setSelected(false);
		tab2Label.setSelected(false);
		tab3Label.setSelected(false);
		tab4Label.setSelected(false);
		tab5Label.setSelected(false);
		tab6Label.setSelected(false);
		tab1Indicator.setVisibility(View.INVISIBLE);
		tab2Indicator.setVisibility(View.INVISIBLE);
		tab3Indicator.setVisibility(View.INVISIBLE);
		tab4Indicator.setVisibility(View.INVISIBLE);
		tab5Indicator.setVisibility(View.INVISIBLE);
		tab6Indicator.setVisibility(View.INVISIBLE);
		tab7Indicator.setVisibility(View.INVISIBLE);
	}

	/**
	 * 加载方式：3 首次加载，2 下拉刷新，1 加载更多
	 */
	int loadMode = 3;
	/**
	 * 当前显示的分类
	 */
	String currentCategoryCd;
	/**
	 * 正在处理的列表结果所请求的分类，结果存入它的缓存
	 */
	String listCategoryCd;

	/**
	 * Hands a list answer on with the category and load mode its request was sent with, so an
	 * answer that arrives after another tab's request is still filed where it belongs.
	 */
	private ResultCallback listCallback(final String categoryCd, final int mode) {
		// The returned callback writes listCategoryCd and loadMode before delegating, because
		// onSuccess and onError read these shared fields rather than parameters; both values are
		// captured when the request is built, so a tab switch or mode change made later does not
		// misfile this answer.
		return new ResultCallback() {
			@Override
			public void onSuccess(AppApi.Action action, Object result) {
				listCategoryCd = categoryCd;
				loadMode = mode;
				CommunityActivity.this.onSuccess(action, result);
			}

			@Override
			public void onError(AppApi.Action action, Object result) {
				listCategoryCd = categoryCd;
				loadMode = mode;
				CommunityActivity.this.onError(action, result);
			}
		};
	}

	/**
	 * Receives message 1 when a refresh ends, whether it succeeded or failed, and message 2 when a
	 * load-more ends.
	 */
	private CommunityMessageHandler handler = new CommunityMessageHandler(this);

	/**
	 * 讨论区存根 key:smallCategoryCd value:CommunityData
	 */
	Map<String, ArrayList<CommunityData>> communityCache;

	/**
	 * A cached, non-empty list is shown at once with no network call; a missing or empty entry
	 * starts a first-page request behind the loading dialog. A category whose last fetch returned
	 * nothing is therefore requested again on every visit, because an empty list counts as
	 * missing.
	 */
	final void loadCategory(String categoryCd) {
		ArrayList<CommunityData> list = communityCache.get(categoryCd);
		if (list == null || list.size() == 0) {
			requestFirstPage(categoryCd);
			loadingDialog.show();
		} else {
			adapter.setData(list);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 重新请求当前分类的第一页（加载方式由调用方设置）
	 */
	void refresh() {
		// Uses the current loadMode, which listCallback captures at this moment, so the caller
		// must set the mode before calling.
		CommunityListRequest request = new CommunityListRequest();
		request.userId = user.getUserid();
		request.discussionId = 0;// 第一页
		request.subject = currentCategoryCd;
		// The page size of 10 is also the threshold onSuccess uses to decide whether pull-to-load
		// should be switched on.
		request.count = 10;
		request.load(this, listCallback(currentCategoryCd, loadMode));
	}

	/**
	 * Forces mode 3 so the answer replaces the cache entry instead of being appended to it. This
	 * is used for the first load after the subject list arrives, for tab switches to an uncached
	 * category, and after MyCommunityActivity returns RESULT_OK.
	 */
	private void requestFirstPage(String categoryCd) {
		loadMode = 3;
		CommunityListRequest request = new CommunityListRequest();
		request.userId = user.getUserid();
		request.discussionId = 0;// 第一页
		request.subject = categoryCd;
		request.count = 10;
		request.load(this, listCallback(categoryCd, loadMode));
	}

	/**
	 * 从当前分类已加载的最后一条讨论之后继续请求
	 */
	void loadMore() {
		// The id of the last cached discussion is passed as the cursor. For example, if the cached
		// list ends with id 57, the request sends discussionId 57 with count 10. With nothing
		// cached it falls back to 0, like a first page.
		ArrayList<CommunityData> list = communityCache.get(currentCategoryCd);
		CommunityListRequest request = new CommunityListRequest();
		if (list == null || list.size() == 0) {
			request.discussionId = 0;
		} else {
			request.discussionId = list.get(list.size() - 1).getDiscussionId();
		}
		request.userId = user.getUserid();
		request.subject = currentCategoryCd;
		request.count = 10;
		request.direction = 0;
		// The mode is whatever loadMode holds now; onSuccess appends the page only when it is 1,
		// and any other value would replace the cached list with this page.
		request.load(this, listCallback(currentCategoryCd, loadMode));
	}

	@Override
	public void onClick(View v) {
		PopupWindow popupWindow;
		switch (v.getId()) {
		case R.id.title_leftImageView:
			finish();
			break;
		case R.id.title_rightTextView2:// 我的讨论
			Intent intentMine = new Intent();
			intentMine.setClass(this, MyCommunityActivity.class);
			// Passes the current category so the other screen opens on it; with request code 1, a
			// RESULT_OK answer makes onActivityResult reload this category's first page.
			intentMine.putExtra("smallCategoryCd", currentCategoryCd);
			startActivityForResult(intentMine, 1);
			break;
		case R.id.tab1_layout:
			resetTabs();
			tab1Label.setSelected(true);
			tab1Indicator.setVisibility(View.VISIBLE);
			// Tab n shows subjects.get(n - 1). Only tabs that loadSubjectBar made visible can be
			// clicked, so the index stays inside the list.
			currentCategoryCd = subjects.get(0).getSmallCategoryCd();
			loadCategory(currentCategoryCd);
			break;
		case R.id.tab2_layout:
			resetTabs();
			tab2Label.setSelected(true);
			tab2Indicator.setVisibility(View.VISIBLE);
			currentCategoryCd = subjects.get(1).getSmallCategoryCd();
			loadCategory(currentCategoryCd);
			break;
		case R.id.tab3_layout:
			resetTabs();
			tab3Label.setSelected(true);
			tab3Indicator.setVisibility(View.VISIBLE);
			currentCategoryCd = subjects.get(2).getSmallCategoryCd();
			loadCategory(currentCategoryCd);
			break;
		case R.id.tab4_layout:
			resetTabs();
			tab4Label.setSelected(true);
			tab4Indicator.setVisibility(View.VISIBLE);
			currentCategoryCd = subjects.get(3).getSmallCategoryCd();
			loadCategory(currentCategoryCd);
			break;
		case R.id.tab5_layout:
			resetTabs();
			tab5Label.setSelected(true);
			tab5Indicator.setVisibility(View.VISIBLE);
			currentCategoryCd = subjects.get(4).getSmallCategoryCd();
			loadCategory(currentCategoryCd);
			break;
		case R.id.tab6_layout:
			resetTabs();
			tab6Label.setSelected(true);
			tab6Indicator.setVisibility(View.VISIBLE);
			currentCategoryCd = subjects.get(5).getSmallCategoryCd();
			loadCategory(currentCategoryCd);
			break;
		case R.id.tab7_layout:
			// Unlike tabs 1 to 6, this tab does not change currentCategoryCd; the choice is left
			// to the popup's click listener, so until a row is picked, the highlighted tab and the
			// list shown can differ.
			resetTabs();
			tab7Indicator.setVisibility(View.VISIBLE);
			View moreview = View.inflate(this, R.layout.moredialog_layout, null);
			RelativeLayout more1Layout = (RelativeLayout) moreview.findViewById(R.id.more1_layout);
			RelativeLayout more2Layout = (RelativeLayout) moreview.findViewById(R.id.more2_layout);
			RelativeLayout more3Layout = (RelativeLayout) moreview.findViewById(R.id.more3_layout);
			RelativeLayout more4Layout = (RelativeLayout) moreview.findViewById(R.id.more4_layout);
			TextView more1Content = (TextView) moreview.findViewById(R.id.txt_more1);
			TextView more2Content = (TextView) moreview.findViewById(R.id.txt_more2);
			TextView more3Content = (TextView) moreview.findViewById(R.id.txt_more3);
			TextView more4Content = (TextView) moreview.findViewById(R.id.txt_more4);
			// Popup rows 1 to 4 show subjects 6 to 9. For example, 8 subjects give rows 1 and 2
			// with subjects 6 and 7, and rows 3 and 4 gone. For sizes outside 7 to 10, no branch
			// runs and the rows keep their visibility from the layout.
			if (subjects.size() == 7) {
				more1Layout.setVisibility(View.VISIBLE);
				more1Content.setText(subjects.get(6).getSmallCategoryName());
				more2Layout.setVisibility(View.GONE);
				more3Layout.setVisibility(View.GONE);
				more4Layout.setVisibility(View.GONE);
			} else if (subjects.size() == 8) {
				more1Layout.setVisibility(View.VISIBLE);
				more1Content.setText(subjects.get(6).getSmallCategoryName());
				more2Layout.setVisibility(View.VISIBLE);
				more2Content.setText(subjects.get(7).getSmallCategoryName());
				more3Layout.setVisibility(View.GONE);
				more4Layout.setVisibility(View.GONE);
			} else if (subjects.size() == 9) {
				more1Layout.setVisibility(View.VISIBLE);
				more1Content.setText(subjects.get(6).getSmallCategoryName());
				more2Layout.setVisibility(View.VISIBLE);
				more2Content.setText(subjects.get(7).getSmallCategoryName());
				more3Layout.setVisibility(View.VISIBLE);
				more3Content.setText(subjects.get(8).getSmallCategoryName());
				more4Layout.setVisibility(View.GONE);
			} else if (subjects.size() == 10) {
				more1Layout.setVisibility(View.VISIBLE);
				more1Content.setText(subjects.get(6).getSmallCategoryName());
				more2Layout.setVisibility(View.VISIBLE);
				more2Content.setText(subjects.get(7).getSmallCategoryName());
				more3Layout.setVisibility(View.VISIBLE);
				more3Content.setText(subjects.get(8).getSmallCategoryName());
				more4Layout.setVisibility(View.VISIBLE);
				more4Content.setText(subjects.get(9).getSmallCategoryName());
			}
			// The popup covers the full screen size and drops down from tab 7. It is focusable and
			// outside-touchable and has a translucent background drawable, so a touch outside its
			// content can dismiss it.
			int pwWidth = getResources().getDisplayMetrics().widthPixels;
			int pwHeight = getResources().getDisplayMetrics().heightPixels;
			popupWindow = new PopupWindow(moreview, pwWidth, pwHeight);
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);
			// One listener, holding the activity and the popup, serves all four rows.
			CommunityFilterClickListener filterListener = new CommunityFilterClickListener(this, popupWindow);
			popupWindow.setBackgroundDrawable(new ColorDrawable(0x30000000));
			int[] location = new int[2];
			tab7Layout.getLocationOnScreen(location);
			popupWindow.showAsDropDown(tab7Layout, 0, 0);
			more1Layout.setOnClickListener(filterListener);
			more2Layout.setOnClickListener(filterListener);
			more3Layout.setOnClickListener(filterListener);
			more4Layout.setOnClickListener(filterListener);
			break;
		default:
			break;
		}
	}

	@Override
	public void onError(AppApi.Action action, Object object) {
		// The loading dialog is closed whatever the mode. The handler is told the same message
		// codes as on success (1 after a refresh, 2 after a load-more), while a first load (mode
		// 3) sends none. Only a ResponseErrorMessage produces a toast; any other error object is
		// dropped silently.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		if (loadMode == 2) {
			handler.sendEmptyMessage(1);
		} else if (loadMode == 1) {
			handler.sendEmptyMessage(2);
		}
		if (object instanceof ResponseErrorMessage) {
			ResponseErrorMessage error = (ResponseErrorMessage) object;
			ToastUtil.show(this, error.getMessage());
		}
	}

	private CommunityAdapter adapter;

	@Override
	public void onSuccess(AppApi.Action action, Object object) {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		// Branches on the action, because list, praise, collect, share and subject-list answers
		// all arrive here.
		if (action == AppApi.Action.JSON_COMMUNITY_LIST) {
			if (object instanceof CommunityDataListResult) {
				CommunityDataListResult result = (CommunityDataListResult) object;
				ArrayList<CommunityData> datas = result.getData();
				if (datas == null) {
					datas = new ArrayList<CommunityData>();
				}
				// Results are filed under listCategoryCd, the category the request was sent
				// for, and shown only while that category is still the selected one.
				boolean shown = listCategoryCd.equals(currentCategoryCd);
				// A missing cache entry becomes an empty list, so the append branch always has a
				// list to add to.
				ArrayList<CommunityData> currentData = communityCache.get(listCategoryCd);
				if (currentData == null) {
					currentData = new ArrayList<CommunityData>();
				}
				// Modes 3 and 2 both replace the category's cache with the fresh page; mode 2 also
				// signals the handler that the refresh has ended.
				if (loadMode == 3) {
					if (shown) {
						adapter.setData(datas);
						adapter.notifyDataSetChanged();
					}
					communityCache.put(listCategoryCd, datas);
					currentData = datas;
				} else if (loadMode == 2) {
					if (shown) {
						adapter.setData(datas);
						adapter.notifyDataSetChanged();
					}
					communityCache.put(listCategoryCd, datas);
					handler.sendEmptyMessage(1);
					currentData = datas;
				} else if (loadMode == 1) {
					// The page is appended in place to the list already stored in the map. For
					// example, a cache of 10 plus a page of 4 gives 14 items. An empty page
					// switches pull-to-load off, because nothing more came back.
					if (datas == null || datas.size() == 0) {
						listView.setPullLoadEnable(false);
					} else {
						currentData.addAll(datas);
						if (shown) {
							adapter.setData(currentData);
							adapter.notifyDataSetChanged();
						}
					}
					communityCache.put(listCategoryCd, currentData);
					handler.sendEmptyMessage(2);
				}
				// After a replace, pull-to-load is switched on only for a full page. A first page
				// of 7 items leaves the setting as it was, which is false from onCreate unless an
				// earlier full page turned it on.
				if (loadMode != 1 && currentData.size() >= 10) {
					listView.setPullLoadEnable(true);
				}
			}
		} else if (action == AppApi.Action.JSON_PRAISE_COMMUNITY) {
			// Finds targetDiscussionId in the current category's cache, marks it as praised, adds
			// one to its count and redraws only the row at praisePosition, stopping at the first
			// match. If the discussion is not in the current category's list, nothing changes.
			if (object instanceof CommonResult) {
				ArrayList<CommunityData> currentData = communityCache.get(currentCategoryCd);
				if (currentData != null) {
					for (int i = 0; i < currentData.size(); i++) {
						if (currentData.get(i).getDiscussionId() == targetDiscussionId) {
							currentData.get(i).setDynamic(1);
							int count = currentData.get(i).getDynamicCount();
							currentData.get(i).setDynamicCount(count + 1);
							adapter.setData(currentData);
							adapter.refreshCounts(praisePosition, listView);
							return;
						}
					}
				}
			}
		} else if (action == AppApi.Action.JSON_COLLECTION_COMMUNITY) {
			// Same lookup as for praise, but it sets the collect flag and count and redraws the
			// row at collectPosition.
			if (object instanceof CommonResult) {
				ArrayList<CommunityData> currentData = communityCache.get(currentCategoryCd);
				if (currentData != null) {
					for (int i = 0; i < currentData.size(); i++) {
						if (currentData.get(i).getDiscussionId() == targetDiscussionId) {
							currentData.get(i).setCollect(1);
							int count = currentData.get(i).getCollectCount();
							currentData.get(i).setCollectCount(count + 1);
							adapter.setData(currentData);
							adapter.refreshCounts(collectPosition, listView);
							return;
						}
					}
				}
			}
		} else if (action == AppApi.Action.JSON_SHARE_COMMUNITY) {
			// A share sets no flag; it only raises the share count and redraws the row at
			// sharePosition.
			if (object instanceof CommonResult) {
				ArrayList<CommunityData> currentData = communityCache.get(currentCategoryCd);
				if (currentData != null) {
					for (int i = 0; i < currentData.size(); i++) {
						if (currentData.get(i).getDiscussionId() == targetDiscussionId) {
							int count = currentData.get(i).getShareCount();
							currentData.get(i).setShareCount(count + 1);
							adapter.setData(currentData);
							adapter.refreshCounts(sharePosition, listView);
							return;
						}
					}
				}
			}
		} else if (action == AppApi.Action.JSON_COMMUNITY_SUBJECT_LIST) {
			// A null or empty list only shows a toast and leaves the tab bar hidden. Otherwise the
			// first subject becomes current, matching tab 1, which onCreate already marked as
			// selected.
			if (object instanceof SubjectListResult) {
				SubjectListResult result = (SubjectListResult) object;
				subjects = result.getData();
				if (subjects == null || subjects.size() == 0) {
					ToastUtil.show(this, "主题列表获取失败");
				} else {
					loadSubjectBar(subjects);
					currentCategoryCd = subjects.get(0).getSmallCategoryCd();
					requestFirstPage(currentCategoryCd);
				}
			}
		}
	}

	/**
	 * 加载分类条目
	 * 
	 * @param subjects
	 */
	private void loadSubjectBar(ArrayList<SubjectData> subjects) {
		// The shown caller passes only non-empty lists. It shows the first min(size, 6) tabs and
		// hides the rest; for example, 4 subjects show tabs 1 to 4 and hide 5 to 7. With 7 or more
		// subjects, all six tabs appear plus tab 7.
		if (subjects != null) {
			categoryBar.setVisibility(View.VISIBLE);
			if (subjects.size() == 1) {
				tab1Layout.setVisibility(View.VISIBLE);
				tab1Label.setText(subjects.get(0).getSmallCategoryName());
				tab2Layout.setVisibility(View.GONE);
				tab3Layout.setVisibility(View.GONE);
				tab4Layout.setVisibility(View.GONE);
				tab5Layout.setVisibility(View.GONE);
				tab6Layout.setVisibility(View.GONE);
				tab7Layout.setVisibility(View.GONE);
			} else if (subjects.size() == 2) {
				tab1Layout.setVisibility(View.VISIBLE);
				tab1Label.setText(subjects.get(0).getSmallCategoryName());
				tab2Layout.setVisibility(View.VISIBLE);
				tab2Label.setText(subjects.get(1).getSmallCategoryName());
				tab3Layout.setVisibility(View.GONE);
				tab4Layout.setVisibility(View.GONE);
				tab5Layout.setVisibility(View.GONE);
				tab6Layout.setVisibility(View.GONE);
				tab7Layout.setVisibility(View.GONE);
			} else if (subjects.size() == 3) {
				tab1Layout.setVisibility(View.VISIBLE);
				tab1Label.setText(subjects.get(0).getSmallCategoryName());
				tab2Layout.setVisibility(View.VISIBLE);
				tab2Label.setText(subjects.get(1).getSmallCategoryName());
				tab3Layout.setVisibility(View.VISIBLE);
				tab3Label.setText(subjects.get(2).getSmallCategoryName());
				tab4Layout.setVisibility(View.GONE);
				tab5Layout.setVisibility(View.GONE);
				tab6Layout.setVisibility(View.GONE);
				tab7Layout.setVisibility(View.GONE);
			} else if (subjects.size() == 4) {
				tab1Layout.setVisibility(View.VISIBLE);
				tab1Label.setText(subjects.get(0).getSmallCategoryName());
				tab2Layout.setVisibility(View.VISIBLE);
				tab2Label.setText(subjects.get(1).getSmallCategoryName());
				tab3Layout.setVisibility(View.VISIBLE);
				tab3Label.setText(subjects.get(2).getSmallCategoryName());
				tab4Layout.setVisibility(View.VISIBLE);
				tab4Label.setText(subjects.get(3).getSmallCategoryName());
				tab5Layout.setVisibility(View.GONE);
				tab6Layout.setVisibility(View.GONE);
				tab7Layout.setVisibility(View.GONE);
			} else if (subjects.size() == 5) {
				tab1Layout.setVisibility(View.VISIBLE);
				tab1Label.setText(subjects.get(0).getSmallCategoryName());
				tab2Layout.setVisibility(View.VISIBLE);
				tab2Label.setText(subjects.get(1).getSmallCategoryName());
				tab3Layout.setVisibility(View.VISIBLE);
				tab3Label.setText(subjects.get(2).getSmallCategoryName());
				tab4Layout.setVisibility(View.VISIBLE);
				tab4Label.setText(subjects.get(3).getSmallCategoryName());
				tab5Layout.setVisibility(View.VISIBLE);
				tab5Label.setText(subjects.get(4).getSmallCategoryName());
				tab6Layout.setVisibility(View.GONE);
				tab7Layout.setVisibility(View.GONE);
			} else if (subjects.size() == 6) {
				tab1Layout.setVisibility(View.VISIBLE);
				tab1Label.setText(subjects.get(0).getSmallCategoryName());
				tab2Layout.setVisibility(View.VISIBLE);
				tab2Label.setText(subjects.get(1).getSmallCategoryName());
				tab3Layout.setVisibility(View.VISIBLE);
				tab3Label.setText(subjects.get(2).getSmallCategoryName());
				tab4Layout.setVisibility(View.VISIBLE);
				tab4Label.setText(subjects.get(3).getSmallCategoryName());
				tab5Layout.setVisibility(View.VISIBLE);
				tab5Label.setText(subjects.get(4).getSmallCategoryName());
				tab6Layout.setVisibility(View.VISIBLE);
				tab6Label.setText(subjects.get(5).getSmallCategoryName());
				tab7Layout.setVisibility(View.GONE);
			} else {
				// 7个或大于7个
				tab1Layout.setVisibility(View.VISIBLE);
				tab1Label.setText(subjects.get(0).getSmallCategoryName());
				tab2Layout.setVisibility(View.VISIBLE);
				tab2Label.setText(subjects.get(1).getSmallCategoryName());
				tab3Layout.setVisibility(View.VISIBLE);
				tab3Label.setText(subjects.get(2).getSmallCategoryName());
				tab4Layout.setVisibility(View.VISIBLE);
				tab4Label.setText(subjects.get(3).getSmallCategoryName());
				tab5Layout.setVisibility(View.VISIBLE);
				tab5Label.setText(subjects.get(4).getSmallCategoryName());
				tab6Layout.setVisibility(View.VISIBLE);
				tab6Label.setText(subjects.get(5).getSmallCategoryName());
				// Tab 7 gets no text here; the subject names behind it are filled in each time its
				// popup opens.
				tab7Layout.setVisibility(View.VISIBLE);
			}
		}
	}

	XListView listView;
	/**
	 * Read from the session in onCreate; its user id goes into every list request.
	 */
	UserData user;
	private LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_community);
		// ShareSDK is initialised here, before any share can be started from the list.
		ShareSDK.initSDK(this);

		initTitleBar();
		setMidTxt(R.string.txt_community);
		mLeftImg.setOnClickListener(this);

		mRightTV2.setVisibility(View.VISIBLE);
		Drawable dRight = getResources().getDrawable(R.drawable.top_ico_w_THjiaoliu);
		dRight.setBounds(0, 0, dRight.getMinimumWidth(), dRight.getMinimumHeight());
		mRightTV2.setCompoundDrawables(null, dRight, null, null);
		mRightTV2.setText(getString(R.string.txt_community_mine));
		mRightTV2.setOnClickListener(this);

		// The category bar stays hidden until the subject list arrives and loadSubjectBar shows
		// it.
		categoryBar = (View) findViewById(R.id.category_tab);
		categoryBar.setVisibility(View.GONE);
		tab1Layout = (RelativeLayout) findViewById(R.id.tab1_layout);
		tab1Layout.setOnClickListener(this);
		tab1Label = (TextView) findViewById(R.id.tab1_label);
		// Tab 1 starts selected because the first subject becomes the current category once the
		// list arrives.
		tab1Label.setSelected(true);
		tab1Indicator = (View) findViewById(R.id.tab1_indicator);
		tab1Indicator.setVisibility(View.VISIBLE);
		tab2Layout = (RelativeLayout) findViewById(R.id.tab2_layout);
		tab2Layout.setOnClickListener(this);
		tab2Label = (TextView) findViewById(R.id.tab2_label);
		tab2Indicator = (View) findViewById(R.id.tab2_indicator);
		tab3Layout = (RelativeLayout) findViewById(R.id.tab3_layout);
		tab3Layout.setOnClickListener(this);
		tab3Label = (TextView) findViewById(R.id.tab3_label);
		tab3Indicator = (View) findViewById(R.id.tab3_indicator);
		tab4Layout = (RelativeLayout) findViewById(R.id.tab4_layout);
		tab4Layout.setOnClickListener(this);
		tab4Label = (TextView) findViewById(R.id.tab4_label);
		tab4Indicator = (View) findViewById(R.id.tab4_indicator);
		tab5Layout = (RelativeLayout) findViewById(R.id.tab5_layout);
		tab5Layout.setOnClickListener(this);
		tab5Label = (TextView) findViewById(R.id.tab5_label);
		tab5Indicator = (View) findViewById(R.id.tab5_indicator);
		tab6Layout = (RelativeLayout) findViewById(R.id.tab6_layout);
		tab6Layout.setOnClickListener(this);
		tab6Label = (TextView) findViewById(R.id.tab6_label);
		tab6Indicator = (View) findViewById(R.id.tab6_indicator);
		tab7Layout = (RelativeLayout) findViewById(R.id.tab7_layout);
		tab7Layout.setOnClickListener(this);
		tab7Icon = (ImageView) findViewById(R.id.tab7_icon);
		tab7Indicator = (View) findViewById(R.id.tab7_indicator);

		listView = (XListView) findViewById(R.id.community_list);
		CommunityRefreshListener refreshListener = new CommunityRefreshListener(this);
		listView.setXListViewListener(refreshListener);
		// Pull-to-load stays off until onSuccess sees a full first page.
		listView.setPullLoadEnable(false);
		loadingDialog = new LoadingDialogBuilder(this).build();

		user = UserSessionHolder.getInstance().getUserData();

		// The cache and adapter are created only if absent, and the adapter is attached before any
		// data arrives.
		if (communityCache == null) {
			communityCache = new HashMap<String, ArrayList<CommunityData>>();
		}
		if (adapter == null) {
			adapter = new CommunityAdapter(this);
		}
		listView.setAdapter(adapter);
		new SubjectListRequester();
		
		// The subject-list request carries an app code, and its answer comes back to this
		// activity's onSuccess as JSON_COMMUNITY_SUBJECT_LIST, which leads to the first list
		// request.
		Map<String, String> map = new HashMap<String, String>();
		map.put("appCode", "YOUR_APP_CODE");
		new AppRequest(this, AppApi.Action.JSON_COMMUNITY_SUBJECT_LIST, map, this).send();
		loadingDialog.show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result with RESULT_OK reloads the current category from its first page; request
		// codes are not checked.
		if (resultCode == RESULT_OK) {
			requestFirstPage(currentCategoryCd);
			loadingDialog.show();
		}
	}

	/**
	 * One target id is shared by praise, collect and share, and each call overwrites it, so a
	 * success is matched against whichever action was started last.
	 */
	private int targetDiscussionId;
	private int praisePosition;
	private int collectPosition;
	private int sharePosition;

	/**
	 * Records the row and the discussion before sending, because onSuccess uses them to find the
	 * cached item and redraw that row.
	 */
	public final void praiseCommunity(int position, int discussionId) {
		praisePosition = position;
		targetDiscussionId = discussionId;
		PraiseCommunityRequester praiseRequester = new PraiseCommunityRequester();
		PraiseCommunityRequester.praiseCommunity(this, this, discussionId);
		loadingDialog.show();
	}

	/**
	 * Works like praiseCommunity, but the answer raises the collect count and marks the item as
	 * collected.
	 */
	public final void collectCommunity(int position, int discussionId) {
		collectPosition = position;
		targetDiscussionId = discussionId;
		CollectCommunityRequester collectRequester = new CollectCommunityRequester();
		CollectCommunityRequester.collectCommunity(this, this, discussionId);
		loadingDialog.show();
	}

	/**
	 * Works like praiseCommunity; the answer raises only the share count at sharePosition.
	 */
	public final void shareCommunity(int position, int discussionId) {
		sharePosition = position;
		targetDiscussionId = discussionId;
		ShareCommunityRequester shareRequester = new ShareCommunityRequester();
		ShareCommunityRequester.shareCommunity(this, this, discussionId);
		loadingDialog.show();
	}
}
