/*
 * An ImageView that stores its measured width and height in a Point after each measure pass and
 * returns it from getSize().
 */
package com.example.wisekindergarten.widget;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 自定义图片控件，可获取控件测量后的宽度和高度
 */
 public class MyImageView extends ImageView {
 	private Point size = new Point();

 	public MyImageView(Context context) {
 		super(context);
 	}

 	public MyImageView(Context context, AttributeSet attrs) {
 		super(context, attrs);
 	}

 	public final Point getSize() {
 		// Returns the same Point object every time, so a caller sees later measurements; both
 		// values are 0 until the first onMeasure.
 		return size;
 	}

 	@Override
 	protected void onMeasure(final int widthMeasureSpec,
 			final int heightMeasureSpec) {
 		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
 		size.x = getMeasuredWidth();
 		size.y = getMeasuredHeight();
 	}
 }
