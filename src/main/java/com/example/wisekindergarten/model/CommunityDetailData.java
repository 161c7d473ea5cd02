/*
 * Serializable model of one community discussion in detail form. It holds the author, the content,
 * a reply list of CommunityCommentData, the creation time as a string, counters, 1/0 flags and
 * image URLs. The field initializer and addImage supply the image list that getFirstImgPath,
 * getImageCount and toString read. The getIs methods turn flags and counts into Boolean values.
 */
package com.example.wisekindergarten.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CommunityDetailData extends BaseModel implements Serializable {
	private String authorPhotoUrl;
	private String createdBy;
	private String dynamicName;
	private String discussionContent;
	private ArrayList<CommunityCommentData> discussionReplayModel;
	private String strCreationTime;
	private int dynamicCount;
	private int shareCount;
	private int replyCount;
	private int collect;
	private int dynamic;
	private int collectCount;
	/**
	 * Starts empty, so getImageCount returns 0 and getFirstImgPath returns an empty string before
	 * any image is set.
	 */
	private ArrayList<String> imageModelList = new ArrayList<String>();

	public void addImage(String imageUrl)
	{
		// Creates the list only if it is null, then appends; duplicates are kept.
		if (this.imageModelList == null)
			this.imageModelList = new ArrayList<String>();
		this.imageModelList.add(imageUrl);
	}

	public String getAuthorPhotoUrl() {
		return this.authorPhotoUrl;
	}

	public int getCollect() {
		return this.collect;
	}

	public int getCollectCount() {
		return this.collectCount;
	}

	public String getCreatedBy() {
		return this.createdBy;
	}

	public String getDiscussionContent() {
		return this.discussionContent;
	}

	public ArrayList<CommunityCommentData> getDiscussionReplayModel() {
		return this.discussionReplayModel;
	}

	public int getDynamic() {
		return this.dynamic;
	}

	public int getDynamicCount() {
		return this.dynamicCount;
	}

	public String getDynamicName() {
		return this.dynamicName;
	}

	/**
	 * Example: the list ["x.png"] gives "x.png", while an empty list leaves imgUrl at its empty
	 * initial value.
	 */
	public String getFirstImgPath() {
		String imgUrl = "";
		if (this.imageModelList.size() > 0)
			imgUrl = (String)this.imageModelList.get(0);
		return imgUrl;
	}

	public int getImageCount() {
		return this.imageModelList.size();
	}

	public ArrayList<String> getImageModelList() {
		return this.imageModelList;
	}


	/**
	 * The boxed Boolean starts false and turns true only when collect is exactly 1, so collect 2
	 * reads as not collected.
	 */
	public Boolean getIsCollection() {
		Boolean   bCollection = false;
		if( this.collect == 1 ) {
    		bCollection = true;
    	}
		return bCollection;
	}

	/**
	 * True for any positive replyCount, for example 3; a count of 0 gives false.
	 */
	public Boolean getIsComment() {
		Boolean   bComment = false;
		if( this.replyCount > 0 ) {
    		bComment = true;
    	}
		return bComment;
	}


	/**
	 * Praise state comes from the dynamic flag, not from dynamicCount, and only the value 1 means
	 * praised.
	 */
	public Boolean getIsPraise() {
		Boolean   bDynamic = false;
		if( this.dynamic == 1 ) {
    		bDynamic = true;
    	}
		return bDynamic;
	}


	/**
	 * True only when shareCount is above zero.
	 */
	public Boolean getIsShare() {
		Boolean   bShare = false;
		if( this.shareCount > 0 ) {
			bShare = true;
    	}
		return bShare;
	}

	public int getReplyCount() {
		return this.replyCount;
	}

	public int getShareCount() {
		return this.shareCount;
	}

	public String getStrCreationTime() {
		return this.strCreationTime;
	}


	public void setAuthorPhotoUrl(String authorPhotoUrl) {
		this.authorPhotoUrl = authorPhotoUrl;
	}

	public void setCollect(int collect) {
		this.collect = collect;
	}

	public void setCollectCount(int collectCount) {
		this.collectCount = collectCount;
	}

	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	public void setDiscussionContent(String discussionContent) {
		this.discussionContent = discussionContent;
	}

	public void setDiscussionReplayModel(ArrayList<CommunityCommentData> discussionReplayModel) {
		this.discussionReplayModel = discussionReplayModel;
	}

	public void setDynamic(int dynamic) {
		this.dynamic = dynamic;
	}

	public void setDynamicCount(int dynamicCount) {
		this.dynamicCount = dynamicCount;
	}

	public void setDynamicName(String dynamicName) {
		this.dynamicName = dynamicName;
	}

	/**
	 * Stores the argument itself as the image list, so the caller's list is shared and later image
	 * reads use it directly.
	 */
	public void setImageModelList(ArrayList<String> imageModelList) {
		if (this.imageModelList == null)
			this.imageModelList = new ArrayList<String>();
		this.imageModelList = imageModelList;
	}

	public void setReplyCount(int replyCount) {
		this.replyCount = replyCount;
	}

	public void setShareCount(int shareCount) {
		this.shareCount = shareCount;
	}

	public void setStrCreationTime(String strCreationTime) {
		this.strCreationTime = strCreationTime;
	}


    @Override
    public String toString() {
        // Builds the summary text from getFirstImgPath, the content fields and getImageCount, and
        // strCreationTime appears under its own field name.
        return "CommunityData [firstImgPath=" + getFirstImgPath() + ",discussionContent=" + discussionContent + ",createdBy=" + createdBy + ",strCreationTime=" + strCreationTime
               + ", imageCount=" + this.getImageCount()+ "]";
    }
}
