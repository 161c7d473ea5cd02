/*
 * Touch listener for the LoadingLayout content area. While the layout's touchEnabled is false it
 * returns false and leaves the event unconsumed; otherwise it consumes every event.
 */
package com.example.wisekindergarten.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * loadingLayout的触摸事件
 */
 final class LoadingLayoutTouchListener implements View.OnTouchListener
{
	final LoadingLayout loadingLayout;

	LoadingLayoutTouchListener(LoadingLayout args)
	{
		loadingLayout = args;
	}

	@Override
	public final boolean onTouch(final View view, final MotionEvent motionEvent)
	{
		if (loadingLayout.touchEnabled == false)
		{
			return false;
		}

		if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
		{
			if (loadingLayout.retryListener != null)
			{
				RetryListener retryListener = loadingLayout.retryListener;
			}
		}

		return true;
	}
}
