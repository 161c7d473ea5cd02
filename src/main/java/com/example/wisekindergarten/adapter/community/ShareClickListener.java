/*
 * Builds a one-key share for one community item when its share button is tapped. The item's
 * discussion text and first image path become the shared text and image, and the app_name string
 * becomes the site name. A ShareContentCallback and a ShareActionListener, both carrying the row
 * position and the item, are attached before the share screen is shown on the adapter's context.
 */
package com.example.wisekindergarten.adapter.community;

import android.view.View;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.model.CommunityData;

/**
 * 分享点击监听
 *
 */
final class ShareClickListener implements View.OnClickListener {
	/**
	 * 所在的Adapter
	 */
	final CommunityAdapter adapter;
	
	/**
	 * 社区数据模型实体
	 */
	private final CommunityData communityData;
	/**
	 * 位置
	 */
	private final int position;
	
	/**
	 * 构造方法
	 * @param communityAdapter 所在的Adapter
	 * @param communityData 社区数据模型实体
	 * @param position 位置
	 */
	ShareClickListener(CommunityAdapter communityAdapter,CommunityData communityData,int position) {
		this.adapter=communityAdapter;
		this.communityData=communityData;
		this.position=position;
	}

	@Override
	public void onClick(View v) {
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();

		// 标题
		oks.setTitle("豚丫丫");
		// 标题链接
		oks.setTitleUrl("https://itunesconnect.apple.com/WebObjects/iTunesConnect.woa/ra/ng/app/YOUR_APP_ID");
		// 分享文本
		oks.setText(communityData.getDiscussionContent());
		// 图片地址
		oks.setImageUrl(communityData.getFirstImgPath());
		// 链接
		oks.setUrl("https://itunesconnect.apple.com/WebObjects/iTunesConnect.woa/ra/ng/app/YOUR_APP_ID");
		// 网站名称
		oks.setSite(adapter.context.getResources().getString(R.string.app_name));
		// 网站地址
		oks.setSiteUrl("https://itunesconnect.apple.com/WebObjects/iTunesConnect.woa/ra/ng/app/YOUR_APP_ID");
		// The action listener set next is what reports a completed share back to the host
		// activity; the content callback is only handed each platform's parameters before sending.
		oks.setShareContentCustomizeCallback(new ShareContentCallback(this,position,communityData));
		oks.setCallback(new ShareActionListener(this,position,communityData));
		// 启动分享界面
		oks.show(adapter.context);
	}
	
}
