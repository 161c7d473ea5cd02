/*
 * The XListView header: a LinearLayout holding the inflated listview_header content at height 0
 * with bottom gravity. XListView changes that height to reveal the header as the user pulls.
 * setState switches between normal, ready and refreshing; refreshing swaps the arrow for a
 * progress bar, and moving between normal and ready flips the arrow with 180 ms rotations. A call
 * with the current state does nothing, so XListView can call it on every move event.
 */
package com.example.wisekindergarten.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.wisekindergarten.R;

/**
 * listView的headerView
 */
public class XListViewHeader extends LinearLayout {

    private LinearLayout contentLayout;

    private ImageView arrowImage;
    private ProgressBar progressBar;
    private TextView hintText;
    private Animation rotateUpAnimation;
    private Animation rotateDownAnimation;

    static final int STATE_NORMAL = 0;//普通状态
    static final int STATE_READY = 1;//松开即可刷新的状态
    static final int STATE_REFRESHING = 2;//正在刷新的状态
    private int state = STATE_NORMAL;

    private final int rotateDuration = 180;

    public XListViewHeader(Context context) {
        super(context);
        init(context);
    }

    public XListViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
    	
    	//初始化布局内部的尺寸（渲染headerView）
        LayoutParams lp = new LayoutParams(
                LayoutParams.MATCH_PARENT, 0);
        contentLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.listview_header, null);
        // A starting height of 0 keeps the header hidden until the user pulls.
        addView(contentLayout, lp);
        // Bottom gravity keeps the content's lower edge in view as the height grows from 0.
        setGravity(Gravity.BOTTOM);

        arrowImage = (ImageView) findViewById(R.id.xlistview_header_arrow);
        hintText = (TextView) findViewById(R.id.xlistview_header_hint_textview);
        progressBar = (ProgressBar) findViewById(R.id.xlistview_header_progressbar);
        //箭头旋转到-180度的动画
        rotateUpAnimation = new RotateAnimation(0.0f, -180.0f,	
        		Animation.RELATIVE_TO_SELF, 0.5f,	
                Animation.RELATIVE_TO_SELF, 0.5f);  //from 0 to -180,set the center size horizontal to 0.5f vertical to 0.5f
        rotateUpAnimation.setDuration(rotateDuration);
        // FillAfter keeps the arrow at its final angle after the animation ends.
        rotateUpAnimation.setFillAfter(true);
        //箭头旋转回0度的动画
        rotateDownAnimation = new RotateAnimation(-180.0f, 0.0f,
        		Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f); //from -180 to 0,set the center size horizontal to 0.5f vertical to 0.5f
        rotateDownAnimation.setDuration(rotateDuration);
        rotateDownAnimation.setFillAfter(true);
    }

    /**
     * 获得可见高度
     * @return 返回的高度
     */
    public final int getVisibleHeight() {
        // This is the laid-out height, which can lag behind a value just set through
        // setVisiableHeight until the next layout pass.
        return contentLayout.getHeight();
    }

    public void setState(int state) {

    	//当前状态与设置的状态相同则直接退出
        if (state == this.state){ 
        	return;
        }

        // Same value as STATE_REFRESHING.
        final int newStateREFRESHING = 2;
		if (state == newStateREFRESHING) { //刷新状态时箭头不可见,进度条可见
            arrowImage.clearAnimation();
            arrowImage.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            arrowImage.setVisibility(View.VISIBLE);//其他状态箭头可见,进度条不可见
            progressBar.setVisibility(View.INVISIBLE);
        }

        switch (state){
	        case STATE_NORMAL: //普通状态
	        	final int newStateREADY = 1;
				// Only a change from READY to NORMAL plays the reverse rotation; coming from
				// REFRESHING, the arrow is cleared instead.
				if (this.state == newStateREADY) {
	                arrowImage.startAnimation(rotateDownAnimation);//箭头转回
	            }
	            if (this.state == newStateREFRESHING) {
	                arrowImage.clearAnimation();
	            }
	            hintText.setText(R.string.xlistview_header_hint_normal);
	            break;
	        case STATE_READY:
	            if (this.state != STATE_READY) {
	                arrowImage.clearAnimation();
	                // Clearing first makes the flip start again from 0 degrees.
	                arrowImage.startAnimation(rotateUpAnimation);//箭头翻转
	                hintText.setText(R.string.xlistview_header_hint_ready);
	            }
	            break;
	        case STATE_REFRESHING: //设置显示状态为正在加载
	            hintText.setText(R.string.xlistview_header_hint_loading);
	            break;
	        default:
	        	break;
        }	
        // Stored last so the switch above can compare against the previous state.
        this.state = state;//更新状态
    }

    /**
     * 将headerView可见高度进行设置
     * @param height 可见高度
     */
    public void setVisiableHeight(int height) {
        if (height < 0){
        	// Clamped to 0 so a shrinking drag or animation never sets a negative height.
        	height = 0;
        }
        LayoutParams lp = (LayoutParams) contentLayout.getLayoutParams();
        lp.height = height;
        contentLayout.setLayoutParams(lp);
    }

}
