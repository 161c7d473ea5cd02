/*
 * A LinearLayout that switches between a progress bar and a message area found by id in its
 * inflated children. Those child references are set only in onFinishInflate, so the show methods
 * must not run before inflation finishes. touchEnabled is shared with LoadingLayoutTouchListener:
 * showErrorMessage turns it off and showMessage turns it back on.
 */
package com.example.wisekindergarten.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.wisekindergarten.R;

/**
 * 显示加载进度或提示信息的视图
 */
public class LoadingLayout extends LinearLayout{
	
	/**加载数据时显示的进度条*/
	private ProgressBar progressBar = null;
	/**包裹提示内容，加载过程中隐藏，显示progress*/
	private LinearLayout contentLayout = null;
	/**提示内容*/
	private TextView messageView = null;
	
	/**
	 * Read directly by LoadingLayoutTouchListener on each touch; null means none was set.
	 */
	RetryListener retryListener = null;
	/**
	 * 内容区域是否响应触摸事件
	 */
	boolean touchEnabled = true;
	
	 
	public LoadingLayout(Context context) {
		super(context);
	}

	public LoadingLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * 显示提示内容
	 * @param message
	 * 			内容信息
	 */
    public final void showMessage(final CharSequence message) {
        setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        messageView.setText(message);
        messageView.setTextColor(getResources().getColor(
				android.R.color.black));

        // Re-enables touch on the content area after an earlier showErrorMessage disabled it.
        if (touchEnabled == false)
        {
			touchEnabled = true;
		}
    }



    /**
     * 根据标识状态显示/隐藏进度条
     * @param visible
     * 			显示的控制标识
     */
    public final void showProgress(final boolean visible) {
        if (visible) {
            setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        } else {
            // Hiding the progress hides the whole layout, including any message shown before.
            setVisibility(View.GONE);
        }
    }
    
    
    
    /**
     * 显示错误信息
     * 去除文字的图标，并且不再响应触摸事件
     * @param message
     * 			提示信息
     */
    public final void showErrorMessage(final CharSequence message) {
    	setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        messageView.setText(message);
        messageView.setTextColor(getResources().getColor(
				android.R.color.background_dark));
        // Passing 0 for all four sides removes any compound drawables from the message text.
        messageView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        // From now on the content area's touch listener returns false, so touches are not
        // consumed.
        touchEnabled = false;
    }
    
    
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        progressBar = (ProgressBar) findViewById(R.id.loading_progress_bar);
        contentLayout = (LinearLayout) findViewById(R.id.loading_content_layout);
        
        // The listener holds this layout and reads its touchEnabled and retryListener fields on
        // every touch.
        contentLayout.setOnTouchListener(new LoadingLayoutTouchListener(this));
        
        messageView = (TextView) findViewById(R.id.loading_content);
    }
    
    public void setRetryListener(RetryListener retryListener) {
		this.retryListener = retryListener;
	}
    
}
