package com.example.wisekindergarten.widget;

/**
 * 监听letter改变的接口
 */
public interface OnTouchLetterChangedListener
{
	/**
	 * 触摸的字母改变时回调
	 * @param letter
	 * 			当前触摸的字母
	 */
	void onLetterChanged(String letter);
}
