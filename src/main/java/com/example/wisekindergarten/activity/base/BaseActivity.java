/*
 * Base for the app's activities. It removes the system title bar, adds slide transitions to
 * opening and closing screens, and tracks whether the activity was destroyed. Subclasses call
 * initTitleBar after setContentView to bind the custom title-bar views, then use setMidTxt and the
 * protected fields.
 */
package com.example.wisekindergarten.activity.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wisekindergarten.R;

public abstract class BaseActivity extends Activity {

    /**
     * Set in onCreate and onDestroy so isFinished also covers an activity that has already been
     * destroyed.
     */
    private boolean isDestroyed = false;
    protected View mTitleView;
    protected TextView mMidView;
    protected TextView mRightTv;
    protected TextView mRightTv3;
    protected TextView mRightTV2;
    protected ImageView mLeftImg;
    protected TextView mLeftTv;
    /**
     * overridePendingTransition only takes effect when called right after finish or startActivity,
     * which is why it follows the super call.
     */
    @Override
    public void finish() {
        super.finish();

        overridePendingTransition(R.anim.slide_in_from_left,
                R.anim.slide_out_to_right);
    }
    
    /**
     * Returns early when the layout has no titleView. The view fields are then left null, so
     * callers that use them directly need a layout that includes the title bar.
     */
    protected void initTitleBar() {
    	mTitleView = findViewById(R.id.titleView);
    	if(mTitleView == null)
    		return;
    	mTitleView.setVisibility(View.VISIBLE);
    	mLeftImg = (ImageView) findViewById(R.id.title_leftImageView);
    	mLeftTv = (TextView) findViewById(R.id.title_leftTextView1);
    	mMidView = (TextView) findViewById(R.id.title_textView1);
    	mRightTv = (TextView) findViewById(R.id.title_rightTextView1);
    	mRightTv3 = (TextView) findViewById(R.id.title_rightTextView3);
    	mRightTV2 = (TextView) findViewById(R.id.title_rightTextView2);
    }
    
    
    protected boolean isFinished() {
        return this.isFinishing() || this.isDestroyed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.isDestroyed = false;
        // requestWindowFeature has to run before any content is set. Subclasses calling
        // super.onCreate before setContentView keeps that order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        this.isDestroyed = true;
    }

    @Override
    protected void onPause() {

        super.onPause();
    }

    @Override
    protected void onResume() {

        super.onResume();

    }
  
    @Override
    public void startActivity(Intent intent) {

        super.startActivity(intent);

        overridePendingTransition(R.anim.slide_in_from_right,
                R.anim.slide_zoom_out);

    }
    /**
     * Does nothing when the title bar was not bound, so it is safe to call before initTitleBar or
     * without a title bar.
     */
    protected void setMidTxt(int resId) {
    	if(mMidView != null)
    		mMidView.setText(getResources().getString(resId));
    }
    protected void setMidTxt(String resId) {
    	if(mMidView != null)
    		mMidView.setText(resId);
    }
}
