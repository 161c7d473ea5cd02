/*
 * Advances the banner on the main thread. On message 5 it moves the activity's pager one page
 * forward and wraps from the last page to the first. It does not repost itself: the next message 5
 * comes from BannerPageListener once the animated page change settles.
 */
package com.example.wisekindergarten.activity;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public final class AutoScrollHandler extends Handler
{

    /**
     * Weak, so a delayed message still in the queue does not keep the activity alive. If the
     * activity has been collected, the message is simply dropped.
     */
    private WeakReference<VisitorMainFragmentActivity> activityRef;

    public AutoScrollHandler(VisitorMainFragmentActivity activity)
    {
        activityRef = new WeakReference<VisitorMainFragmentActivity>(activity);
    }

    @Override
    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        switch (message.what)
        {
            case 5:
                //轮播图切换到下一页，最后一页之后回到第一页
                VisitorMainFragmentActivity mainActivity = activityRef.get();
                if (mainActivity == null)
                    break;
                mainActivity.currentPage = (1 + mainActivity.currentPage);
                int current;
                // With no pager or no banners, pending messages are cleared, which ends the
                // advance loop.
                if (mainActivity.viewPager == null || mainActivity.bannerUrls.size() <= 0)
                    mainActivity.scrollHandler.removeMessages(5);
                else
                {
                    current = mainActivity.viewPager.getCurrentItem();
                    // With 5 banners, item 4 wraps to 0 and item 2 becomes 3.
                    if (current == mainActivity.bannerUrls.size() - 1)
                        current = 0;
                    else
                        current++;
                    mainActivity.viewPager.setCurrentItem(current);
                }
                break;
        }

    }
}
