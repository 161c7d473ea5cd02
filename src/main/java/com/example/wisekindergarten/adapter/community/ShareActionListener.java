/*
 * Receives the result of a share started by ShareClickListener. On completion it shows a success
 * message and reports the share to the host activity's shareCommunity or share method with the row
 * position and discussion id. On error it shows a failure message, and a cancel does nothing. The
 * host context is reached through the share click listener's adapter.
 */
package com.example.wisekindergarten.adapter.community;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.example.wisekindergarten.activity.community.CommunityActivity;
import com.example.wisekindergarten.activity.community.MyCommunityActivity;
import com.example.wisekindergarten.model.CommunityData;
import com.example.wisekindergarten.util.ToastUtil;

import java.util.HashMap;

/**
 * 分享事件监听
 *
 */
final class ShareActionListener implements PlatformActionListener{
	
	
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
	 * @param actionListener 分享点击监听实例
	 * @param position 位置
	 * @param communityData 社区数据模型实体
	 */
	ShareActionListener(ShareClickListener actionListener,int position,CommunityData communityData) {
		shareClickListener=actionListener;
		this.position=position;
		this.communityData=communityData;
	}

	/**
	 * A cancelled share shows no message and reports nothing to the host.
	 */
	@Override
	public void onCancel(Platform platform, int action) {

	}

	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> result) {
		ToastUtil.showMessage(shareClickListener.adapter.context, "分享成功");
		// The success message is shown before the host is told, and for a context of neither host
		// type only the message appears.
		if (shareClickListener.adapter.context instanceof CommunityActivity) {
			((CommunityActivity) shareClickListener.adapter.context).shareCommunity(position,communityData.getDiscussionId());
		} else if (shareClickListener.adapter.context instanceof MyCommunityActivity) {
			((MyCommunityActivity) shareClickListener.adapter.context).share(position,communityData.getDiscussionId());
		}
	}

	@Override
	public void onError(Platform platform, int action,
			Throwable throwable) {
		
		ToastUtil.showMessage(shareClickListener.adapter.context, "分享失败");
	}
	
}
