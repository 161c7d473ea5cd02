/*
 * Scrolls the detail screen's scroll view to its bottom when run; 130 is the value of
 * View.FOCUS_DOWN.
 */
package com.example.wisekindergarten.activity.community;

final class ScrollToBottomTask implements Runnable {
    final CommunityDetailActivity activity;

    ScrollToBottomTask(CommunityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.scrollView.fullScroll(130);
    }
}
