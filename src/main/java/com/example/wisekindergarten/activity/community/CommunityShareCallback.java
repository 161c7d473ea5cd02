package com.example.wisekindergarten.activity.community;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.example.wisekindergarten.logic.ShareCommunityRequester;
import com.example.wisekindergarten.util.ToastUtil;

/**
 * Only Sina Weibo is handled here: the share is recorded with the server for moduleId while its
 * content is prepared. Other platforms pass through unchanged.
 */
final class CommunityShareCallback implements ShareContentCustomizeCallback {
    final CommunityDetailActivity activity;
    CommunityShareCallback(CommunityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onShare(Platform platform, ShareParams paramsToShare) {
        System.out.println(platform.getName().toString());
        if ("SinaWeibo".equals(platform.getName())) {
            ToastUtil.showToast(this.activity, "分享成功");
            new ShareCommunityRequester();
            ShareCommunityRequester.shareCommunity(this.activity, this.activity, activity.moduleId);
            activity.progressDialog.show();
        }
    }
}
