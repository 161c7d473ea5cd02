/*
 * Wraps ViewPager touch handling so that exceptions thrown inside the framework's gesture code are
 * swallowed instead of crashing. When one is swallowed, the call reports false, meaning the event
 * was not intercepted or not consumed.
 */
package com.example.wisekindergarten.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 捕获触摸事件处理过程中抛出异常的ViewPager
 */
public class HackyViewPager extends ViewPager{
    
    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result = false;
        try{
            // Any Exception is caught here, and result stays false so the event is not
            // intercepted.
            result = super.onInterceptTouchEvent(ev);
        }catch (Exception e) {
        }
        return result;
    }
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result = false;
        try{
            // Only IllegalArgumentException is caught here; other exceptions still reach the
            // caller.
            result = super.onTouchEvent(ev);
        }catch (IllegalArgumentException e) {
        }
        return result;
    }

}
