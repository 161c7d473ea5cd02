/*
 * Visitor home screen showing a header with name and avatar, four feature entries, a five-image
 * auto-advancing banner with dots, and up to eight hot-topic links. onCreate builds the views and
 * banner, fills the header from UserSessionHolder, then sends a hot-topic request. onSuccess and
 * onError handle that request and the profile reload started in onActivityResult, and both dismiss
 * the shared loading dialog. Banner paging state lives in package-private fields read and written
 * by AutoScrollHandler and BannerPageListener. Topic views stay hidden and without listeners until
 * topics arrive, so onClick only sees topic ids whose index exists in hotTopics.
 */
package com.example.wisekindergarten.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.activity.base.BaseActivity;
import com.example.wisekindergarten.activity.childbearing.ChildBearingActivity;
import com.example.wisekindergarten.activity.community.CommunityActivity;
import com.example.wisekindergarten.activity.healthcare.ParentHealthCareActivity;
import com.example.wisekindergarten.activity.hottopic.HotTopicDetailActivity;
import com.example.wisekindergarten.activity.market.MarketWebviewActivity;
import com.example.wisekindergarten.activity.setting.VisitorCenterActivity;
import com.example.wisekindergarten.adapter.image.BannerPagerAdapter;
import com.example.wisekindergarten.application.ICApplication;
import com.example.wisekindergarten.http.AppApi;
import com.example.wisekindergarten.http.AppRequest;
import com.example.wisekindergarten.http.ResultCallback;
import com.example.wisekindergarten.logic.HotTopicRequest;
import com.example.wisekindergarten.logic.ProfileRequest;
import com.example.wisekindergarten.model.ResponseErrorMessage;
import com.example.wisekindergarten.logic.UserSessionHolder;
import com.example.wisekindergarten.model.HotTopicData;
import com.example.wisekindergarten.model.HotTopicDataListResult;
import com.example.wisekindergarten.model.PersonalData;
import com.example.wisekindergarten.model.PersonalDataResult;
import com.example.wisekindergarten.model.UserData;
import com.example.wisekindergarten.util.StringUtils2;
import com.example.wisekindergarten.util.ToastUtil;
import com.example.wisekindergarten.widget.LoadingDialog;
import com.example.wisekindergarten.widget.LoadingDialogBuilder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the click listener for every tappable view and is passed as the callback to the
 * requests it starts.
 */
public class VisitorMainFragmentActivity extends BaseActivity implements View.OnClickListener, ResultCallback {
    private ImageView avatarView;
    private ImageView visitorCenterView;
    private TextView nameView;
    private TextView parentHealthCareView;
    private TextView childBearingView;
    private TextView communityView;
    private TextView marketView;

    /**
     * Eight fixed slots; slot N shows and opens hotTopics.get(N).
     */
    private TextView hotTopicView0;
    private TextView hotTopicView1;
    private TextView hotTopicView2;
    private TextView hotTopicView3;
    private TextView hotTopicView4;
    private TextView hotTopicView5;
    private TextView hotTopicView6;
    private TextView hotTopicView7;

    /**
     * Filled lazily in onSuccess for profile updates; onCreate works with a local variable of the
     * same name instead.
     */
    private UserData userData;
    /**
     * Set from the hot-topic response and read by onClick when a topic slot is tapped.
     */
    private ArrayList<HotTopicData> hotTopics;

    private LoadingDialog loadingDialog;

    /**
     * Time of the last back press that showed the exit warning. Starting at 0 makes the first
     * press always warn.
     */
    private long lastBackPressTime = 0;

    private LinearLayout indicatorContainer;
    /**
     * One dot per banner, indexed like bannerUrls; BannerPageListener recolours them on page
     * selection.
     */
    ImageView[] indicators;

    ViewPager viewPager;

    /**
     * Set to the selected page by BannerPageListener and incremented by AutoScrollHandler on each
     * advance.
     */
    int currentPage = 0;
    /**
     * Set false by BannerPageListener when a drag starts and true when settling begins. On idle it
     * gates the jump between the first and last pages.
     */
    boolean userScrolling = false;

    /**
     * Created with the activity so it exists before onResume posts the first message 5.
     */
    AutoScrollHandler scrollHandler = new AutoScrollHandler(this);
    /**
     * Shared banner list: the adapter items, the dot count and the modulo base in the listener and
     * handler all come from it.
     */
    ArrayList<String> bannerUrls = new ArrayList<String>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        // Request code 0 is the one both visitor-center launches in onClick use.
        boolean bFromDetailActivity = (requestCode == 0) & (data != null);
        if (bFromDetailActivity) {
            // The profile is re-fetched only when the returned extras flag a changed photo.
            // onSuccess handles a JSON_PROFILE result by redrawing the avatar, and closes the
            // dialog shown here.
            boolean bUpdate = data.getExtras().getBoolean("UpdatePhoto",false);
            if (bUpdate) {
                ProfileRequest request = new ProfileRequest();
                request.load(this, this);
                loadingDialog.show();
            }
        }
    }

    /**
     * Each id maps to one destination screen; ids not listed are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The avatar and the center icon open the same screen for a result, so a photo change
            // is picked up in onActivityResult.
            case R.id.visitor_avatar: {
                Intent intent = new Intent();
                intent.setClass(this, VisitorCenterActivity.class);
                startActivityForResult(intent, 0);
                break;
            }
            case R.id.visitor_center: {
                Intent intent = new Intent();
                intent.setClass(this, VisitorCenterActivity.class);
                startActivityForResult(intent, 0);
                break;
            }
            // Feature entries start their screens without waiting for a result.
            case R.id.parenting: {
                Intent intent = new Intent();
                intent.setClass(this, ParentHealthCareActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.wise_ming: {
                Intent intent = new Intent();
                intent.setClass(this, ChildBearingActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.community: {
                Intent intent = new Intent();
                intent.setClass(this, CommunityActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.fertile_market: {
                Intent intent = new Intent();
                intent.setClass(this, MarketWebviewActivity.class);
                startActivity(intent);
                break;
            }
            // This listener is attached only in onSuccess when hotTopics holds at least one item,
            // so get(0) has an element to pass. The same rule holds for each later slot N.
            case R.id.topic0: {
                Intent intent = new Intent();
                intent.setClass(this, HotTopicDetailActivity.class);
                intent.putExtra("HotTopicData", hotTopics.get(0));
                startActivity(intent);
                break;
            }
            case R.id.topic1: {
                Intent intent = new Intent();
                intent.setClass(this, HotTopicDetailActivity.class);
                intent.putExtra("HotTopicData", hotTopics.get(1));
                startActivity(intent);
                break;
            }
            case R.id.topic2: {
                Intent intent = new Intent();
                intent.setClass(this, HotTopicDetailActivity.class);
                intent.putExtra("HotTopicData", hotTopics.get(2));
                startActivity(intent);
                break;
            }
            case R.id.topic3: {
                Intent intent = new Intent();
                intent.setClass(this, HotTopicDetailActivity.class);
                intent.putExtra("HotTopicData", hotTopics.get(3));
                startActivity(intent);
                break;
            }
            case R.id.topic4: {
                Intent intent = new Intent();
                intent.setClass(this, HotTopicDetailActivity.class);
                intent.putExtra("HotTopicData", hotTopics.get(4));
                startActivity(intent);
                break;
            }
            case R.id.topic5: {
                Intent intent = new Intent();
                intent.setClass(this, HotTopicDetailActivity.class);
                intent.putExtra("HotTopicData", hotTopics.get(5));
                startActivity(intent);
                break;
            }
            case R.id.topic6: {
                Intent intent = new Intent();
                intent.setClass(this, HotTopicDetailActivity.class);
                intent.putExtra("HotTopicData", hotTopics.get(6));
                startActivity(intent);
                break;
            }
            case R.id.topic7: {
                Intent intent = new Intent();
                intent.setClass(this, HotTopicDetailActivity.class);
                intent.putExtra("HotTopicData", hotTopics.get(7));
                startActivity(intent);
                break;
            }
            default: break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.visitor_mainpage2);

        // Each view is looked up before any listener or data binding below uses it.
        viewPager = (ViewPager)findViewById(R.id.visitor_viewpager);
        indicatorContainer = (LinearLayout)findViewById(R.id.visitor_indicator);
        avatarView = (ImageView)findViewById(R.id.visitor_avatar);
        avatarView.setOnClickListener(this);
        visitorCenterView = (ImageView)findViewById(R.id.visitor_center);
        visitorCenterView.setOnClickListener(this);
        nameView = (TextView)findViewById(R.id.visitor_name);

        parentHealthCareView = (TextView)findViewById(R.id.parenting);
        parentHealthCareView.setOnClickListener(this);
        childBearingView = (TextView)findViewById(R.id.wise_ming);
        childBearingView.setOnClickListener(this);
        communityView = (TextView)findViewById(R.id.community);
        communityView.setOnClickListener(this);
        marketView = (TextView)findViewById(R.id.fertile_market);
        marketView.setOnClickListener(this);

        // Topic slots start hidden and without click listeners; onSuccess reveals only as many
        // slots as topics arrived.
        hotTopicView0 = (TextView)findViewById(R.id.topic0);
        hotTopicView0.setVisibility(View.INVISIBLE);
        hotTopicView1 = (TextView)findViewById(R.id.topic1);
        hotTopicView1.setVisibility(View.INVISIBLE);
        hotTopicView2 = (TextView)findViewById(R.id.topic2);
        hotTopicView2.setVisibility(View.INVISIBLE);
        hotTopicView3 = (TextView)findViewById(R.id.topic3);
        hotTopicView3.setVisibility(View.INVISIBLE);
        hotTopicView4 = (TextView)findViewById(R.id.topic4);
        hotTopicView4.setVisibility(View.INVISIBLE);
        hotTopicView5 = (TextView)findViewById(R.id.topic5);
        hotTopicView5.setVisibility(View.INVISIBLE);
        hotTopicView6 = (TextView)findViewById(R.id.topic6);
        hotTopicView6.setVisibility(View.INVISIBLE);
        hotTopicView7 = (TextView)findViewById(R.id.topic7);
        hotTopicView7.setVisibility(View.INVISIBLE);

        // One dialog instance serves both the hot-topic and profile requests and is dismissed in
        // onSuccess or onError.
        loadingDialog = new LoadingDialogBuilder(this).create();

        // Banners must be added before the adapter, dots and listener are set up, since all three
        // size themselves from this list.
        bannerUrls.add("http://www.banner-host.example/static/new/images/bootstrap-mdo-sfmoma-01.jpg");
        bannerUrls.add("http://www.banner-host.example/static/new/images/bootstrap-mdo-sfmoma-02.jpg");
        bannerUrls.add("http://www.banner-host.example/static/new/images/bootstrap-mdo-sfmoma-03.jpg");
        bannerUrls.add("http://www.banner-host.example/static/new/images/bootstrap-mdo-sfmoma-04.jpg");
        bannerUrls.add("http://www.banner-host.example/static/new/images/bootstrap-mdo-sfmoma-05.jpg");


        // The adapter receives the same list the handler and listener measure, so page count and
        // dot count match.
        BannerPagerAdapter pagerAdapter = new BannerPagerAdapter(this);
        pagerAdapter.setItems(bannerUrls);
        viewPager.setAdapter(pagerAdapter);


        // The byte argument is not used by the listener.
        BannerPageListener pageListener = new BannerPageListener(this, (byte) 0);
        viewPager.setOnPageChangeListener(pageListener);

        //设置图片引导点item
        int pagesize = bannerUrls.size();
        // Sized from the same list, so a dot's index equals its page index modulo the list size.
        indicators = new ImageView[pagesize];
        for (int i = 0; i < pagesize; i++) {
            ImageView indicatorView = new ImageView(this);
            // Sizes and margins here are raw pixels, not density-independent units.
            ViewGroup.LayoutParams pp = new ViewGroup.LayoutParams(15, 15);
            indicatorView.setLayoutParams(pp);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(15, 15);
            layoutParams.leftMargin = 10;
            layoutParams.rightMargin = 10;
            indicators[i] = indicatorView;
            // The first dot starts red to match page 0, which the pager shows first.
            if (i == 0)//设置第一张图为红色
            {
                indicators[i].setBackgroundResource(R.drawable.dot_red);
            } else
                indicators[i].setBackgroundResource(R.drawable.dot_white);

            // The margins come from the LinearLayout params passed here.
            indicatorContainer.addView(indicators[i], layoutParams);
        }

        //设置用户昵称
        UserData userData = UserSessionHolder.getInstance().getUserData();
        // Without a session user, the header keeps its layout defaults.
        if (userData != null) {
            String nickName = userData.getName();
            // The nickname is shown unless StringUtils2 reports it empty, in which case the login
            // username is used.
            if (StringUtils2.isEmpty(nickName))
                nameView.setText(userData.getUsername());
            else
                nameView.setText(nickName);

            String url = userData.getPhotoUrl();
            // The default avatar covers loading, a missing URL and a failed load.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.default_guide_avatar)
                    .showImageForEmptyUri(R.drawable.default_guide_avatar)
                    .showImageOnFail(R.drawable.default_guide_avatar)
                    .build();
            ImageLoader.getInstance().displayImage(url, avatarView, options);
        }


        //请求热门话题
        HotTopicRequest hotTopicRequest = new HotTopicRequest();
        UserData currentUserData = UserSessionHolder.getInstance().getUserData();
        // Without a session user, the hot-topic request is skipped and the loading dialog is never
        // shown.
        if (currentUserData == null) return;
        // Request parameters are the app code and the current user's id.
        HashMap map = new HashMap();
        map.put("appCode", "YOUR_APP_CODE");
        map.put("userId", currentUserData.getUserid());
        // This activity receives the response through onSuccess or onError.
        AppRequest appRequest = new AppRequest(this, AppApi.Action.JSON_HOT_TOPIC, map, this);
        appRequest.send();

        // Shown after sending; the callbacks dismiss it only if it is showing.
        loadingDialog.show();
    }

    @Override
    public void onSuccess(AppApi.Action action, Object obj) {
        // Dismissed first for either action, so every successful response clears the dialog.
        if (loadingDialog!=null&&loadingDialog.isShowing()) loadingDialog.dismiss();

        // Results of other types or actions are ignored after the dialog closes.
        if (action == AppApi.Action.JSON_PROFILE) {
            if (obj instanceof PersonalDataResult) {
                PersonalData newData = ((PersonalDataResult)obj).getData();
                // The session's UserData is cached lazily, and the new photo URL is written into
                // that object.
                if (userData==null) userData = UserSessionHolder.getInstance().getUserData();
                userData.setPhotoUrl(newData.getPhotoUrl());
                DisplayImageOptions options = new DisplayImageOptions.Builder()
                        .showImageOnLoading(R.drawable.default_guide_avatar)
                        .showImageForEmptyUri(R.drawable.default_guide_avatar)
                        .showImageOnFail(R.drawable.default_guide_avatar)
                        .build();
                // The avatar reloads from the updated URL with the same placeholder options as
                // onCreate.
                ImageLoader.getInstance().displayImage(userData.getPhotoUrl(), avatarView, options);
            }
        } else if (action == AppApi.Action.JSON_HOT_TOPIC) {
            // Replaces any earlier topic list, so onClick always reads the latest response.
            if (obj instanceof HotTopicDataListResult) {
                hotTopics = ((HotTopicDataListResult)obj).getData();
                // An empty or missing list leaves all slots hidden and inert.
                if (hotTopics==null || hotTopics.size()==0) return ;

                // For n topics, each branch reveals slots 0 to n-1 and attaches listeners only to
                // them. For example, 3 topics show topic0 to topic2 and leave slots 3 to 7 hidden
                // and unclickable.
                if (hotTopics.size()==1) {
                    hotTopicView0.setVisibility(View.VISIBLE);
                    hotTopicView0.setOnClickListener(this);
                    HotTopicData topicData = hotTopics.get(0);
                    hotTopicView0.setText(topicData.getDiscussionContent());
                } else if (hotTopics.size()==2) {
                    hotTopicView0.setVisibility(View.VISIBLE);
                    hotTopicView0.setOnClickListener(this);
                    HotTopicData topicData0 = hotTopics.get(0);
                    hotTopicView0.setText(topicData0.getDiscussionContent());
                    hotTopicView1.setVisibility(View.VISIBLE);
                    hotTopicView1.setOnClickListener(this);
                    HotTopicData topicData1 = hotTopics.get(1);
                    hotTopicView1.setText(topicData1.getDiscussionContent());
                } else if (hotTopics.size()==3) {
                    hotTopicView0.setVisibility(View.VISIBLE);
                    hotTopicView0.setOnClickListener(this);
                    HotTopicData topicData0 = hotTopics.get(0);
                    hotTopicView0.setText(topicData0.getDiscussionContent());
                    hotTopicView1.setVisibility(View.VISIBLE);
                    hotTopicView1.setOnClickListener(this);
                    HotTopicData topicData1 = hotTopics.get(1);
                    hotTopicView1.setText(topicData1.getDiscussionContent());
                    hotTopicView2.setVisibility(View.VISIBLE);
                    hotTopicView2.setOnClickListener(this);
                    HotTopicData topicData2 = hotTopics.get(2);
                    hotTopicView2.setText(topicData2.getDiscussionContent());
                } else if (hotTopics.size()==4) {
                    hotTopicView0.setVisibility(View.VISIBLE);
                    hotTopicView0.setOnClickListener(this);
                    HotTopicData topicData0 = hotTopics.get(0);
                    hotTopicView0.setText(topicData0.getDiscussionContent());
                    hotTopicView1.setVisibility(View.VISIBLE);
                    hotTopicView1.setOnClickListener(this);
                    HotTopicData topicData1 = hotTopics.get(1);
                    hotTopicView1.setText(topicData1.getDiscussionContent());
                    hotTopicView2.setVisibility(View.VISIBLE);
                    hotTopicView2.setOnClickListener(this);
                    HotTopicData topicData2 = hotTopics.get(2);
                    hotTopicView2.setText(topicData2.getDiscussionContent());
                    hotTopicView3.setVisibility(View.VISIBLE);
                    hotTopicView3.setOnClickListener(this);
                    HotTopicData topicData3 = hotTopics.get(3);
                    hotTopicView3.setText(topicData3.getDiscussionContent());
                } else if (hotTopics.size()==5) {
                    hotTopicView0.setVisibility(View.VISIBLE);
                    hotTopicView0.setOnClickListener(this);
                    HotTopicData topicData0 = hotTopics.get(0);
                    hotTopicView0.setText(topicData0.getDiscussionContent());
                    hotTopicView1.setVisibility(View.VISIBLE);
                    hotTopicView1.setOnClickListener(this);
                    HotTopicData topicData1 = hotTopics.get(1);
                    hotTopicView1.setText(topicData1.getDiscussionContent());
                    hotTopicView2.setVisibility(View.VISIBLE);
                    hotTopicView2.setOnClickListener(this);
                    HotTopicData topicData2 = hotTopics.get(2);
                    hotTopicView2.setText(topicData2.getDiscussionContent());
                    hotTopicView3.setVisibility(View.VISIBLE);
                    hotTopicView3.setOnClickListener(this);
                    HotTopicData topicData3 = hotTopics.get(3);
                    hotTopicView3.setText(topicData3.getDiscussionContent());
                    hotTopicView4.setVisibility(View.VISIBLE);
                    hotTopicView4.setOnClickListener(this);
                    HotTopicData topicData4 = hotTopics.get(4);
                    hotTopicView4.setText(topicData4.getDiscussionContent());
                } else if (hotTopics.size()==6) {
                    hotTopicView0.setVisibility(View.VISIBLE);
                    hotTopicView0.setOnClickListener(this);
                    HotTopicData topicData0 = hotTopics.get(0);
                    hotTopicView0.setText(topicData0.getDiscussionContent());
                    hotTopicView1.setVisibility(View.VISIBLE);
                    hotTopicView1.setOnClickListener(this);
                    HotTopicData topicData1 = hotTopics.get(1);
                    hotTopicView1.setText(topicData1.getDiscussionContent());
                    hotTopicView2.setVisibility(View.VISIBLE);
                    hotTopicView2.setOnClickListener(this);
                    HotTopicData topicData2 = hotTopics.get(2);
                    hotTopicView2.setText(topicData2.getDiscussionContent());
                    hotTopicView3.setVisibility(View.VISIBLE);
                    hotTopicView3.setOnClickListener(this);
                    HotTopicData topicData3 = hotTopics.get(3);
                    hotTopicView3.setText(topicData3.getDiscussionContent());
                    hotTopicView4.setVisibility(View.VISIBLE);
                    hotTopicView4.setOnClickListener(this);
                    HotTopicData topicData4 = hotTopics.get(4);
                    hotTopicView4.setText(topicData4.getDiscussionContent());
                    hotTopicView5.setVisibility(View.VISIBLE);
                    hotTopicView5.setOnClickListener(this);
                    HotTopicData topicData5 = hotTopics.get(5);
                    hotTopicView5.setText(topicData5.getDiscussionContent());
                } else if (hotTopics.size()==7) {
                    hotTopicView0.setVisibility(View.VISIBLE);
                    hotTopicView0.setOnClickListener(this);
                    HotTopicData topicData0 = hotTopics.get(0);
                    hotTopicView0.setText(topicData0.getDiscussionContent());
                    hotTopicView1.setVisibility(View.VISIBLE);
                    hotTopicView1.setOnClickListener(this);
                    HotTopicData topicData1 = hotTopics.get(1);
                    hotTopicView1.setText(topicData1.getDiscussionContent());
                    hotTopicView2.setVisibility(View.VISIBLE);
                    hotTopicView2.setOnClickListener(this);
                    HotTopicData topicData2 = hotTopics.get(2);
                    hotTopicView2.setText(topicData2.getDiscussionContent());
                    hotTopicView3.setVisibility(View.VISIBLE);
                    hotTopicView3.setOnClickListener(this);
                    HotTopicData topicData3 = hotTopics.get(3);
                    hotTopicView3.setText(topicData3.getDiscussionContent());
                    hotTopicView4.setVisibility(View.VISIBLE);
                    hotTopicView4.setOnClickListener(this);
                    HotTopicData topicData4 = hotTopics.get(4);
                    hotTopicView4.setText(topicData4.getDiscussionContent());
                    hotTopicView5.setVisibility(View.VISIBLE);
                    hotTopicView5.setOnClickListener(this);
                    HotTopicData topicData5 = hotTopics.get(5);
                    hotTopicView5.setText(topicData5.getDiscussionContent());
                    hotTopicView6.setVisibility(View.VISIBLE);
                    hotTopicView6.setOnClickListener(this);
                    HotTopicData topicData6 = hotTopics.get(6);
                    hotTopicView6.setText(topicData6.getDiscussionContent());
                } else {
                    hotTopicView0.setVisibility(View.VISIBLE);
                    hotTopicView0.setOnClickListener(this);
                    HotTopicData topicData0 = hotTopics.get(0);
                    hotTopicView0.setText(topicData0.getDiscussionContent());
                    hotTopicView1.setVisibility(View.VISIBLE);
                    hotTopicView1.setOnClickListener(this);
                    HotTopicData topicData1 = hotTopics.get(1);
                    hotTopicView1.setText(topicData1.getDiscussionContent());
                    hotTopicView2.setVisibility(View.VISIBLE);
                    hotTopicView2.setOnClickListener(this);
                    HotTopicData topicData2 = hotTopics.get(2);
                    hotTopicView2.setText(topicData2.getDiscussionContent());
                    hotTopicView3.setVisibility(View.VISIBLE);
                    hotTopicView3.setOnClickListener(this);
                    HotTopicData topicData3 = hotTopics.get(3);
                    hotTopicView3.setText(topicData3.getDiscussionContent());
                    hotTopicView4.setVisibility(View.VISIBLE);
                    hotTopicView4.setOnClickListener(this);
                    HotTopicData topicData4 = hotTopics.get(4);
                    hotTopicView4.setText(topicData4.getDiscussionContent());
                    hotTopicView5.setVisibility(View.VISIBLE);
                    hotTopicView5.setOnClickListener(this);
                    HotTopicData topicData5 = hotTopics.get(5);
                    hotTopicView5.setText(topicData5.getDiscussionContent());
                    hotTopicView6.setVisibility(View.VISIBLE);
                    hotTopicView6.setOnClickListener(this);
                    HotTopicData topicData6 = hotTopics.get(6);
                    hotTopicView6.setText(topicData6.getDiscussionContent());
                    hotTopicView7.setVisibility(View.VISIBLE);
                    hotTopicView7.setOnClickListener(this);
                    HotTopicData topicData7 = hotTopics.get(7);
                    hotTopicView7.setText(topicData7.getDiscussionContent());
                }
            }
        }
    }

    /**
     * Handles failures from both the hot-topic and profile requests.
     */
    @Override
    public void onError(AppApi.Action action, Object obj) {
        // The dialog is cleared on any failure, but only a ResponseErrorMessage carries text to
        // show as a toast.
        if (loadingDialog!=null&&loadingDialog.isShowing()) loadingDialog.dismiss();
        if (!(obj instanceof ResponseErrorMessage)) return;
        ToastUtil.show(this, ((ResponseErrorMessage)obj).getMessage());
    }

    /**
     * A back press within 2000 ms of the previous warning exits. For example, presses at t and
     * t+1500 exit, while a press at t+2500 warns again and restarts the window.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //两秒内再次按返回键则退出程序
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(this, getString(R.string.backkey_warning), Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                // Finishes every activity ICApplication tracks, then this one, then ends the
                // process.
                List activities = ICApplication.getInstance().getActivities();
                for (int i=0; i<activities.size(); i++) {
                    Activity activity = (Activity)activities.get(i);
                    activity.finish();
                }
                finish();
                System.exit(0);
            }
        } else {
            // Other keys keep the default handling and its return value.
            handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }

    @Override
    public void onResume() {
        // Each resume schedules a banner advance 5 seconds later. Later advances are chained by
        // BannerPageListener when each page change settles.
        scrollHandler.sendEmptyMessageDelayed(5, 5000);
        super.onResume();
    }
}
