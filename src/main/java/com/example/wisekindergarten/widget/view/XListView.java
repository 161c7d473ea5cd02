/*
 * A ListView with pull-to-refresh and pull-to-load-more. onTouchEvent grows the XListViewHeader at
 * the top, or the XListViewFooter bottom margin at the end, by the drag divided by 1.8 and sets
 * their ready or normal states. On release it starts a refresh or load through XListViewListener
 * and springs the view back with a Scroller that computeScroll plays. The header is added in init
 * and the footer on the first setAdapter call. Callers end a cycle with stopRefresh or
 * stopLoadMore.
 */
package com.example.wisekindergarten.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.example.wisekindergarten.R;

/**
 * XListview
 */
public class XListView extends ListView implements OnScrollListener
{

	// 上次触摸的y坐标
	private float lastTouchY = -1;
	/**
	 * Package-visible so XListViewHeightListener can read this layout's height and store it in
	 * headerContentHeight, which stays 0 until that first layout.
	 */
	RelativeLayout headerContentLayout;
	int headerContentHeight;
	private TextView refreshTimeView;
	// 拖动距离的阻尼系数
	private static final float OFFSET_RATIO = 1.8F;
	// 上拉超过该距离时可加载更多
	private static final int PULL_LOAD_MORE_DELTA = 50;
	// 是否能下拉刷新
	private boolean pullRefreshEnabled = true;
	// 是否能上拉加载更多
	private boolean pullLoadEnabled;
	/**
	 * Set on release past the threshold and cleared by stopRefresh; while it is true, resetHeader
	 * springs back only to headerContentHeight.
	 */
	private boolean refreshing = false;
	// 是否正在加载
	private boolean loadingMore;
	// 判断footer是否被添加
	private boolean footerAdded = false;

	/**
	 * Item count from the last onScroll, including header and footer rows; compared with the last
	 * visible position to detect the end of the list.
	 */
	private int totalItemCount;

	private XListViewListener listener;

	private XListViewHeader header;
	private XListViewFooter footer;

	private static final int HEADER = 0;
	private static final int FOOTER = 1;
	// 回弹的对象：头部或底部
	private int scrollTarget;
	// 滚轴
	private Scroller scroller;
	// 自定义的OnScrollListener
	private OnScrollListener scrollListener;

	public XListView(Context context)
	{
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context)
	{

		scroller = new Scroller(context, new DecelerateInterpolator());
		// Calls super because this class's own setOnScrollListener only stores the caller's
		// listener; the list receives scroll events itself and forwards them.
		super.setOnScrollListener(this);
		header = new XListViewHeader(context);
		headerContentLayout = (RelativeLayout) header.findViewById(R.id.headerContent);
		refreshTimeView = (TextView) header.findViewById(R.id.xlistview_header_time);
		addHeaderView(header);
		footer = new XListViewFooter(context);
		// The header content height is unknown until layout, so a one-shot global layout listener
		// captures it.
		header.getViewTreeObserver().addOnGlobalLayoutListener(
				new XListViewHeightListener(this));
	}

	/**
	 * 检查自定义的scrollListener类型
	 */
	private void notifyScrollListener()
	{
		if (scrollListener instanceof XListViewScrollListener)
		{
			OnScrollListener currentListener = scrollListener;
		}
	}

	/**
	 * 重置header
	 */
	private void resetHeader()
	{
		// 顶部的高度
		int headerHeight = header.getVisibleHeight();
		if (headerHeight == 0)
		{
			// Nothing to animate when the header is already collapsed.
			return;
		}
		// 正在刷新且头部未超过内容高度时不回弹
		if (!refreshing || headerHeight > headerContentHeight)
		{
			// 重新进行计算的头部高度
			int finalHeight = (refreshing && headerHeight > headerContentHeight) ? headerContentHeight : 0;
			scrollTarget = HEADER;
			// Runs for 400 ms; computeScroll applies each frame's value as the header height.
			scroller.startScroll(0, headerHeight, 0, finalHeight - headerHeight,400);
			invalidate();
		}
	}

	
	
	/**
	 * 开始加载更多
	 */
	final void startLoadMore()
	{
		// Set before onLoadMore runs, so the listener can call stopLoadMore right away.
		loadingMore = true;
		footer.setState(XListViewFooter.STATE_LOADING);
		if (listener != null)
		{
			listener.onLoadMore();
		}
	}

	
	/**
	 * 停止刷新操作
	 */
	public final void stopRefresh()
	{
		if (refreshing == true)
		{
			refreshing = false;
			// Only once refreshing is cleared does resetHeader animate the header all the way to
			// 0.
			resetHeader();
		}
	}

	/**
	 * 停止加载更多
	 */
	public final void stopLoadMore()
	{
		if (loadingMore == true)
		{
			loadingMore = false;
			footer.setState(XListViewFooter.STATE_NORMAL);
		}
	}

	/**
	 * 根据滚轴当前位置更新头部高度或底部外边距
	 */
	@Override
	public void computeScroll()
	{
		if (scroller.computeScrollOffset())
		{
			if (scrollTarget == HEADER)
			{
				// The Scroller's current Y is used as a height or margin value, not as a scroll
				// offset.
				header.setVisiableHeight(scroller.getCurrY());
			}
			else
			{
				footer.setBottomMargin(scroller.getCurrY());
			}
			postInvalidate();
			notifyScrollListener();
		}
		super.computeScroll();
	}

	/**
	 * 记录总条数并转发滚动事件
	 * @param view
	 * @param firstVisibleItem
	 * @param visibleItemCount
	 * @param totalItemCount
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		this.totalItemCount = totalItemCount;
		if (scrollListener != null)
		{
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount,totalItemCount);
		}
	}

	/**
	 * 转发滚动状态的变化
	 * @param view
	 * @param scrollState
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		if (scrollListener != null)
		{
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// -1 means no gesture is in progress; the first event seen sets the reference point even
		// if ACTION_DOWN did not reach this view.
		if (lastTouchY == -1)
		{
			lastTouchY = event.getRawY();
		}
		switch (event.getAction())
		{
			
			case MotionEvent.ACTION_MOVE:
				float delta = event.getRawY() - lastTouchY;
				lastTouchY = event.getRawY();
				// 已经滑动到了顶部
				if (getFirstVisiblePosition() == 0 && (header.getVisibleHeight() > 0 || delta > 0))
				{
					// Damped: a 90 px drag adds 50 px of header height, and a drag upward shrinks
					// it because setVisiableHeight clamps at 0.
					delta = delta / OFFSET_RATIO;
					header.setVisiableHeight(((int) delta + header.getVisibleHeight()));
					if (pullRefreshEnabled && !refreshing)
					{
						// Pulling past the content height arms the refresh, and dragging back
						// under it disarms it.
						if (header.getVisibleHeight() > headerContentHeight)
						{
							header.setState(XListViewHeader.STATE_READY);
						}
						else
						{
							header.setState(XListViewHeader.STATE_NORMAL);
						}
					}
					// Keeps the list pinned to the first row while the header grows.
					setSelection(0);
					notifyScrollListener();
				}
				else if (getLastVisiblePosition() == totalItemCount - 1
						&& (footer.getBottomMargin() > 0 || delta < 0))
				{
					// The sign is flipped so an upward drag grows the margin; for example, -90 px
					// gives +50 px.
					delta = -delta / OFFSET_RATIO;
					int bottomMargin = footer.getBottomMargin() + (int) delta;
					if (pullLoadEnabled && !loadingMore)
					{
						if (bottomMargin > PULL_LOAD_MORE_DELTA)
						{
							footer.setState(XListViewFooter.STATE_READY);
						}
						else
						{
							footer.setState(XListViewFooter.STATE_NORMAL);
						}
					}
					// Negative results are dropped by the footer, so the margin stops at its last
					// non-negative value.
					footer.setBottomMargin(bottomMargin);
				}
				break;
			case MotionEvent.ACTION_DOWN:
				lastTouchY = event.getRawY();
				break;
			default:
				// Up, cancel and any other action end the gesture here.
				lastTouchY = -1; // reset
				// 到达顶部
				if (getFirstVisiblePosition() == 0)
				{
					// 判断能够下拉刷新
					if (pullRefreshEnabled && header.getVisibleHeight() > headerContentHeight)
					{
						refreshing = true;
						header.setState(XListViewHeader.STATE_REFRESHING);
						// 通知刷新
						if (listener != null)
						{
							listener.onRefresh();
						}
					}
					// Runs in both cases: it springs to the content height when a refresh started,
					// or to 0 otherwise.
					resetHeader();
				}
				else if (getLastVisiblePosition() == totalItemCount - 1)
				{
					// 判断footer
					if (pullLoadEnabled && footer.getBottomMargin() > PULL_LOAD_MORE_DELTA)
					{
						startLoadMore();
					}
					
					int bottomMargin = footer.getBottomMargin();
					// 底部回弹
					if (bottomMargin > 0)
					{
						scrollTarget = FOOTER;
						// Animates the margin from its current value to 0 over 400 ms.
						scroller.startScroll(0, bottomMargin, 0, -bottomMargin, 400);
						invalidate();
					}
				}
				
				break;
		}
		// The superclass still gets every event, so normal scrolling and item clicks keep working.
		return super.onTouchEvent(event);
	}

	@Override
	public void setAdapter(ListAdapter adapter)
	{
		// 判断Footer是否需要添加
		if (footerAdded == false)
		{
			footerAdded = true;
			// The footer is added only once; footerAdded stops later setAdapter calls from adding
			// it again.
			addFooterView(footer);
		}
		super.setAdapter(adapter);
	}

	@Override
	public void setOnScrollListener(OnScrollListener l)
	{
		// The caller's listener is only stored; onScroll and onScrollStateChanged forward events
		// to it.
		scrollListener = l;
	}

	public void setPullLoadEnable(boolean enable)
	{
		pullLoadEnabled = enable;
		if (!pullLoadEnabled)
		{
			// A collapsed footer has height 0 and no longer responds to clicks.
			footer.collapse();
			footer.setOnClickListener(null);
		}
		else
		{
			// Enabling clears any leftover loading flag and lets a footer click start loading.
			loadingMore = false;
			footer.expand();
			footer.setState(XListViewFooter.STATE_NORMAL);
			footer.setOnClickListener(new XListViewFooterClickListener(this));
		}
	}

	/**
	 * 是否下拉刷新
	 * @param enable
	 */
	public void setPullRefreshEnable(boolean enable)
	{
		pullRefreshEnabled = enable;
		if (!pullRefreshEnabled)
		{
			// INVISIBLE keeps the content's space, so only the header content is hidden.
			headerContentLayout.setVisibility(INVISIBLE);
		}
		else
		{
			headerContentLayout.setVisibility(VISIBLE);
		}
	}

	
	/**
	 * 设置刷新时间
	 * @param time
	 * 			上次刷新时间
	 */
	public void setRefreshTime(String time)
	{
		refreshTimeView.setText(time);
	}

	/**
	 * 设置监听事件
	 * @param listener
	 * 			监听事件
	 */
	public void setXListViewListener(XListViewListener listener)
	{
		this.listener = listener;
	}

}
