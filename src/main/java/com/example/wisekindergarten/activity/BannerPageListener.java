/*
 * Tracks the banner pager's scroll states to keep auto-advance running and to move the red
 * indicator dot. It shares userScrolling, currentPage, the dots and the delayed message 5 with
 * VisitorMainFragmentActivity and AutoScrollHandler. A drag cancels pending advances and a settle
 * posts the next one 5 seconds later. On going idle at either end with userScrolling false, it
 * jumps to the opposite end without animation.
 */
package com.example.wisekindergarten.activity;

import android.support.v4.view.ViewPager;

import com.example.wisekindergarten.R;

final class BannerPageListener implements ViewPager.OnPageChangeListener
{
    final VisitorMainFragmentActivity activity;
    private int currentPosition;

    private BannerPageListener(VisitorMainFragmentActivity activity)
    {
        this.activity = activity;
        currentPosition = 0;
    }

    /**
     * The byte argument is ignored; this constructor only delegates to the private one.
     */
    BannerPageListener(VisitorMainFragmentActivity activity, byte byte0)
    {
        this(activity);
    }

    @Override
    public final void onPageScrollStateChanged(int i)
    {
        // State 0 is ViewPager's idle state. The end test uses the adapter's count, so with 5
        // pages the last item is 4.
        if (i == 0)
        {
            if (activity.viewPager.getCurrentItem() == -1 + activity.viewPager.getAdapter().getCount() && !activity.userScrolling)
            {
                activity.viewPager.setCurrentItem(0, false);
                activity.scrollHandler.sendEmptyMessageDelayed(5, 5000L);
            } else
            if (activity.viewPager.getCurrentItem() == 0 && !activity.userScrolling)
            {
                activity.viewPager.setCurrentItem(-1 + activity.viewPager.getAdapter().getCount(), false);
                activity.scrollHandler.sendEmptyMessageDelayed(5, 5000L);
            }
        } else
        if (i == 1)
        {
            // Dragging (state 1): queued advances are cancelled so auto-scroll pauses while the
            // user drags.
            activity.userScrolling = false;
            activity.scrollHandler.removeMessages(5);
        } else
        if (i == 2)
        {
            // Settling (state 2) follows a drag release or AutoScrollHandler's animated
            // setCurrentItem, and schedules the next advance.
            activity.userScrolling = true;
            activity.scrollHandler.sendEmptyMessageDelayed(5, 5000L);
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public final void onPageSelected(int i)
    {
        activity.currentPage = i;
        // The modulo maps the page position onto the dot array. Going from page 4 to 0 with 5 dots
        // turns dot 4 white and dot 0 red.
        activity.indicators[currentPosition % activity.bannerUrls.size()].setBackgroundResource(R.drawable.dot_white);
        activity.indicators[i % activity.bannerUrls.size()].setBackgroundResource(R.drawable.dot_red);
        currentPosition = i;
    }
}
