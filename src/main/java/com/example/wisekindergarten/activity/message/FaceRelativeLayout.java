/*
 * Adds a face picker to a reply bar, built in code after inflation. onFinishInflate finds the
 * first edit box, and initFaceViews adds a face button beside that box's row and a hidden paged
 * grid of faces below it, filled from FaceConversionUtil's codes. Tapping a face inserts its code
 * at the cursor as a picture span, and the last cell of each page deletes. The button switches
 * between the panel and the keyboard, and back closes an open panel first.
 */
package com.example.wisekindergarten.activity.message;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.wisekindergarten.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 带表情的回复栏。布局中写的是回复栏本身（输入框、发送按钮）；表情按钮和表情面板在这里用代码加上：
 * 表情按钮放在输入框所在一行的左边，表情面板（ViewPager，每页一个 GridView：20 个表情加一个删除键）
 * 放在这一行下面，开始时隐藏。表情输入到子视图中找到的第一个 EditText。
 */
public class FaceRelativeLayout extends RelativeLayout implements OnItemClickListener {

	/** 每页表情数，最后再加一个删除键 */
	private static final int PAGE_SIZE = 20;
	/**
	 * Seven columns fit 21 cells (20 faces plus delete) into exactly three rows.
	 */
	private static final int COLUMNS = 7;
	/** 表情格子和表情按钮的边长，单位 dp */
	private static final int CELL_DP = 40;

	/**
	 * Set in onFinishInflate; it is null when the layout holds no edit box, and then the panel is
	 * never built.
	 */
	private EditText editText;
	/**
	 * The ViewPager panel; it stays null until initFaceViews runs, which getIsShowFace allows for.
	 */
	private View faceView;

	public FaceRelativeLayout(Context context) {
		super(context);
	}

	public FaceRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FaceRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * True while the face panel is shown.
	 */
	public boolean getIsShowFace() {
		return faceView != null && faceView.getVisibility() == View.VISIBLE;
	}

	/**
	 * Hides the face panel. Returns true when it was shown and is now hidden, false when there was
	 * nothing to hide.
	 */
	public boolean hideFaceView() {
		if (getIsShowFace()) {
			faceView.setVisibility(View.GONE);
			return true;
		}
		return false;
	}

	/**
	 * Back first closes an open face panel (the edit box inside holds the focus); only then does
	 * it reach the screen.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && getIsShowFace()) {
			if (event.getAction() == KeyEvent.ACTION_UP) {
				hideFaceView();
			}
			// While the panel is open, both the down and the up of back are consumed, so the
			// screen never receives half of the pair.
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		editText = findEditText(this);
		// Without an edit box there is nothing to type faces into, so no button or panel is added.
		if (editText != null) {
			initFaceViews();
		}
	}

	/**
	 * 深度优先找第一个 EditText
	 */
	private static EditText findEditText(ViewGroup group) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof EditText) {
				return (EditText) child;
			}
			if (child instanceof ViewGroup) {
				EditText found = findEditText((ViewGroup) child);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private void initFaceViews() {
		Context context = getContext();
		int cellSize = (int) (CELL_DP * getResources().getDisplayMetrics().density);

		// 输入框所在的那一行：本布局中包含输入框的直接子视图
		View row = editText;
		ViewParent parent = row.getParent();
		// Climbs from the edit box to the direct child of this layout that contains it.
		// findEditText only returns a descendant, so the loop always ends.
		while (parent != this) {
			row = (View) parent;
			parent = row.getParent();
		}
		// RelativeLayout rules refer to views by id, so a row without one is given a generated id.
		if (row.getId() == View.NO_ID) {
			row.setId(View.generateViewId());
		}

		// 表情按钮：靠左，与输入框一行同高，输入框一行移到它右边
		ImageView faceButton = new ImageView(context);
		faceButton.setId(View.generateViewId());
		faceButton.setImageResource(R.drawable.face_01);
		faceButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(cellSize,
				LayoutParams.WRAP_CONTENT);
		buttonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		// Aligning to the row's top and bottom gives the button the row's height.
		buttonParams.addRule(RelativeLayout.ALIGN_TOP, row.getId());
		buttonParams.addRule(RelativeLayout.ALIGN_BOTTOM, row.getId());
		// After the button is added, the row is placed to its right; the cast holds because the
		// row is a direct child of this RelativeLayout.
		addView(faceButton, buttonParams);
		((RelativeLayout.LayoutParams) row.getLayoutParams()).addRule(RelativeLayout.RIGHT_OF,
				faceButton.getId());
		faceButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A second tap only hides the panel and does not bring the keyboard back.
				if (hideFaceView()) {
					return;
				}
				faceView.setVisibility(View.VISIBLE);
				// The panel takes the keyboard's place.
				InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
						Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
			}
		});

		// 表情面板：每页一个 GridView
		List<String> codes = FaceConversionUtil.getInstace().getFaceCodes(context);
		List<View> pages = new ArrayList<View>();
		// Example: 45 codes give pages starting at 0, 20 and 40, and the last page holds 5 faces
		// plus delete; with no codes the pager is empty.
		for (int i = 0; i < codes.size(); i += PAGE_SIZE) {
			GridView grid = new GridView(context);
			grid.setNumColumns(COLUMNS);
			grid.setAdapter(new FaceAdapter(context,
					codes.subList(i, Math.min(i + PAGE_SIZE, codes.size())), cellSize));
			grid.setOnItemClickListener(this);
			pages.add(grid);
		}
		ViewPager pager = new ViewPager(context);
		pager.setAdapter(new ViewPagerAdapter(pages));
		// ViewPager does not measure its pages, so the panel is given the height of one full page.
		int rows = (PAGE_SIZE + 1 + COLUMNS - 1) / COLUMNS;
		RelativeLayout.LayoutParams panelParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, rows * cellSize);
		panelParams.addRule(RelativeLayout.BELOW, row.getId());
		pager.setVisibility(View.GONE);
		addView(pager, panelParams);
		faceView = pager;
	}

	/**
	 * A face is put in at the cursor, shown as its picture; the delete key removes the face code
	 * or the one character before the cursor.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		FaceAdapter adapter = (FaceAdapter) parent.getAdapter();
		Editable text = editText.getText();
		int cursor = editText.getSelectionStart();
		// With no selection the start is -1, and the face goes at the end of the text.
		if (cursor < 0) {
			cursor = text.length();
		}
		String code = adapter.getItem(position);
		if (code != null) {
			// A selected range is replaced by the face.
			int end = Math.max(cursor, editText.getSelectionEnd());
			text.replace(cursor, end,
					FaceConversionUtil.getInstace().getExpressionString(getContext(), code));
			// The span keeps the code's characters, so the cursor moves by the code's length, for
			// example 3 for "[x]".
			editText.setSelection(cursor + code.length());
			return;
		}
		// 删除键
		if (cursor == 0) {
			return;
		}
		String before = text.subSequence(0, cursor).toString();
		int start = cursor - 1;
		// Example: text "hi[x]" with the cursor at 5 and a known code "[x]" deletes from 2 to 5,
		// leaving "hi"; bracketed text that is not a known code loses only its "]".
		if (before.endsWith("]")) {
			int open = before.lastIndexOf('[');
			if (open >= 0 && FaceConversionUtil.getInstace().getFaceResId(getContext(),
					before.substring(open)) != 0) {
				start = open;
			}
		}
		text.delete(start, cursor);
	}

	/**
	 * 一页表情：前面是表情，最后一格是删除键（getItem 返回 null）
	 */
	private static class FaceAdapter extends BaseAdapter {
		private Context context;
		private List<String> codes;
		private int cellSize;

		FaceAdapter(Context context, List<String> codes, int cellSize) {
			this.context = context;
			this.codes = codes;
			this.cellSize = cellSize;
		}

		@Override
		public int getCount() {
			// One extra cell holds the delete key, so a page of 20 faces has 21 cells.
			return codes.size() + 1;
		}

		@Override
		public String getItem(int position) {
			return position < codes.size() ? codes.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A reused cell keeps its size and scale type; only the picture is set again.
			ImageView imageView = (ImageView) convertView;
			if (imageView == null) {
				imageView = new ImageView(context);
				imageView.setLayoutParams(new AbsListView.LayoutParams(
						AbsListView.LayoutParams.MATCH_PARENT, cellSize));
				imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			}
			String code = getItem(position);
			if (code != null) {
				imageView.setImageResource(
						FaceConversionUtil.getInstace().getFaceResId(context, code));
			} else {
				imageView.setImageResource(R.drawable.face_del);
			}
			return imageView;
		}
	}
}
