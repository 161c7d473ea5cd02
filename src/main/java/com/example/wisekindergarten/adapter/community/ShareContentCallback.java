package com.example.wisekindergarten.adapter.community;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.example.wisekindergarten.activity.community.CommunityActivity;
import com.example.wisekindergarten.activity.community.MyCommunityActivity;
import com.example.wisekindergarten.model.CommunityData;
import com.example.wisekindergarten.util.ToastUtil;

/**
 * 分享回调接口
 *
 */
final class ShareContentCallback implements ShareContentCustomizeCallback {
	/**
	 * 分享点击监听
	 */
	final ShareClickListener shareClickListener;
	/**
	 * 位置
	 */
	private final int position;
	/**
	 * 社区数据模型实体
	 */
	private final CommunityData communityData;
	
	/**
	 * 构造函数
	 * @param clickListener 分享点击监听实例
	 * @param position 位置
	 * @param communityData 社区数据模型实例
	 */
	ShareContentCallback(ShareClickListener clickListener,int position,CommunityData communityData) {
		// The adapter and its context are reached through the click listener that created this
		// callback.
		shareClickListener=clickListener;
		this.position=position;
		this.communityData=communityData;
	}

	/**
	 * 分享内容定制回调
	 */
	@Override
	public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
		// Only SinaWeibo shows the toast and reports the share from here. Other platforms report
		// it only from ShareActionListener.onComplete.
		System.out.println(platform.getName().toString());
		//分享成功次数增加
		if ("SinaWeibo".equals(platform.getName())) {
			ToastUtil.showMessage(shareClickListener.adapter.context,
					"分享成功");
			// Hosts other than these two activities get the toast but no report.
			if (shareClickListener.adapter.context instanceof CommunityActivity) {
				((CommunityActivity) shareClickListener.adapter.context).shareCommunity(position,communityData.getDiscussionId());
			} else if (shareClickListener.adapter.context instanceof MyCommunityActivity) {
				((MyCommunityActivity) shareClickListener.adapter.context).share(position,communityData.getDiscussionId());
			}
		}
	}
}
