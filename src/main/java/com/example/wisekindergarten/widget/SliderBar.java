/*
 * Draws a vertical column of the letters A to Z plus '#', each in an equal slice of the view's
 * height. It reports the letter under the finger to an OnTouchLetterChangedListener.
 * dispatchTouchEvent maps the touch y to a letter index, notifies only when that index changes and
 * is in range, stores it in lastIndex and redraws. onDraw highlights the letter at lastIndex.
 */
package com.example.wisekindergarten.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.example.wisekindergarten.R;

/**
 * SliderBar（右侧字母）
 */
public class SliderBar extends View
{
	private OnTouchLetterChangedListener letterChangedListener;
	// 字母数组选择
	public static String[] indexLetters =
		{ "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
				"O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };
	// 上次触摸的字母下标
	private int lastIndex = -1;
	private Paint paint = new Paint();
	private TextView textView;

	public SliderBar(Context context)
	{
		super(context);
	}

	public SliderBar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public SliderBar(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		// 获取字母的个数，并且根据背景高度获取每个字母的高度
		int height = getHeight();
		int width = getWidth();
		// Integer division: a 550 px bar gives 550 / 27 = 20 px per letter, and the 10 px
		// remainder stays blank at the bottom.
		int singleHeight = height / indexLetters.length;

		for (int i = 0; i < indexLetters.length; i++)
		{
			// 设置画笔
			paint.setAntiAlias(true);
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			// The color is set again on every pass, so only the letter at lastIndex gets the
			// highlight color.
			paint.setColor(getResources().getColor(R.color.colorSlideBar));
			// 设置字体的大小
			paint.setTextSize(24);
			// 对滑动的那个字母进行处理
			if (i == lastIndex)
			{
				paint.setFakeBoldText(true);
				paint.setColor(Color.parseColor("#3399ff"));
			}
			// 计算每一个字母的x、y坐标
			float xPos = width / 2 - paint.measureText(indexLetters[i]) / 2;
			// The baseline sits at the bottom of slice i; with 20 px slices, letter 0 is drawn at
			// y=20 and '#' at y=540.
			float yPos = singleHeight * i + singleHeight;
			canvas.drawText(indexLetters[i], xPos, yPos, paint);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event)
	{
		final int action = event.getAction();
		final float y = event.getY();// 点击y坐标
		final int oldChoose = lastIndex;
		final OnTouchLetterChangedListener listener = letterChangedListener;
		// For example, y=300 on a 540 px view gives 300/540*27 = 15, which is 'P'; a y past the
		// bottom gives 27 or more, which the range check skips.
		final int touchedIndex = (int) (y / getHeight() * indexLetters.length);// 点击位置对应的字母下标
		switch (action)
		{
			case MotionEvent.ACTION_UP:
			{
				// On release the background becomes transparent, and no letter is reported for the
				// up event itself.
				setBackgroundDrawable(new ColorDrawable(0x00000000));
				break;
			}
			default:
			{
				if (oldChoose != touchedIndex)
				{
					if (touchedIndex >= 0 && touchedIndex < indexLetters.length)
					{
						if (listener != null)
						{
							listener.onLetterChanged(indexLetters[touchedIndex]);
						}
					}
				}
				break;
			}
		}
		// 进行最后的处理
		lastIndex = touchedIndex;
		invalidate();
		// Consuming every event keeps the move and up events of the gesture coming to this view.
		return true;
	}

	/**
	 * 设置监听事件
	 * @param listener
	 * 			监听事件
	 */
	public void setOnTouchLetterChangedListener(OnTouchLetterChangedListener listener)
	{
		this.letterChangedListener = listener;
	}

	/**
	 * 设置TextView
	 * @param textView
	 */
	public void setTextView(TextView textView)
	{
		this.textView = textView;
	}
}
