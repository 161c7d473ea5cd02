package com.example.wisekindergarten.activity.community;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

/**
 * The content is shared as set. The share is reported once, when it completes, from
 * ShareActionListener.onComplete, whatever the platform.
 */
final class CommunityShareCallback implements ShareContentCustomizeCallback {
    final CommunityDetailActivity activity;
    CommunityShareCallback(CommunityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onShare(Platform platform, ShareParams paramsToShare) {
        System.out.println(platform.getName().toString());
    }
}
