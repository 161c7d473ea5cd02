/*
 * Reacts to the outcome of a share: completion shows a success toast, asks ShareCommunityRequester
 * to record the share of the current moduleId and shows the activity's progress dialog; failure
 * shows a toast, and cancelling does nothing.
 */
package com.example.wisekindergarten.activity.community;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.example.wisekindergarten.logic.ShareCommunityRequester;
import com.example.wisekindergarten.util.ToastUtil;

import java.util.HashMap;

final class ShareActionListener implements PlatformActionListener {
    final CommunityDetailActivity activity;

    ShareActionListener(CommunityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(Platform platform, int action) {
    }

    @Override
    public final void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // The activity is passed twice, as context and as the second argument the requester
        // expects, together with the shared item's moduleId.
        ToastUtil.showToast(this.activity, "分享成功");
        new ShareCommunityRequester();
        ShareCommunityRequester.shareCommunity(this.activity, this.activity, activity.moduleId);
        activity.progressDialog.show();
    }

    @Override
    public final void onError(Platform platform, int action, Throwable t) {
        ToastUtil.showToast(this.activity, "分享失败");
    }
}
