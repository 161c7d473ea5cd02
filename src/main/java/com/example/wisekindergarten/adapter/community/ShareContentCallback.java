package com.example.wisekindergarten.adapter.community;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.example.wisekindergarten.model.CommunityData;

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
		// The content is shared as set. The share is reported once, when it completes, from
		// ShareActionListener.onComplete, whatever the platform.
		System.out.println(platform.getName().toString());
	}
}
