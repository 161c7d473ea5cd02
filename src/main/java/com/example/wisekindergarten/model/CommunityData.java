/*
 * Serializable model of one community discussion, with author details, counters, int flags and a
 * list of image URLs. The field initializer, addImage and setImageModelList keep imageModelList
 * non-null, which lets getFirstImgPath, getImageCount and toString read it without null checks.
 * The getIs methods turn counts and 1/0 flags into Boolean values.
 */
package com.example.wisekindergarten.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CommunityData extends BaseModel implements Serializable {
    private String authorPhotoUrl;
    private String createdBy;
    private String creationTime;
    private String discussionContent;
    private int discussionId;
    private int collectCount;
    private int dynamicCount;
    private int replyCount;
    private int shareCount;
    private int collect;
    private int dynamic;
    /**
     * Starts empty rather than null, so the image getters work before any image is added.
     */
    private ArrayList<String> imageModelList = new ArrayList<String>();

    /**
     * Appends to the existing list and creates one only if it is null; duplicate URLs are kept.
     */
    public void addImage(String imageUrl) {
        if(imageModelList == null) {
            imageModelList = new ArrayList<String>();
        }
        imageModelList.add(imageUrl);
    }

    public String getAuthorPhotoUrl() {
        return this.authorPhotoUrl;
    }

    public int getCollect() {
        return collect;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public String getDiscussionContent() {
        return this.discussionContent;
    }

    public int getDiscussionId() {
        return this.discussionId;
    }

    public int getDynamic() {
        return dynamic;
    }

    public int getDynamicCount() {
        return dynamicCount;
    }

    /**
     * Example: with images ["a.jpg", "b.jpg"] it returns "a.jpg"; with an empty list it returns an
     * empty string instead of null.
     */
    public String getFirstImgPath() {
        if(imageModelList.size() > 0 ) {
            return imageModelList.get(0);
        } else {
            return "";
        }
    }

    public int getImageCount() {
        return this.imageModelList.size();
    }

    public ArrayList<String> getImageModelList() {
        return this.imageModelList;
    }


    /**
     * Only collect == 1 reads as true; any other value, including 2, gives false.
     */
    public Boolean getIsCollection() {
        if(collect == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True when replyCount is positive; zero or a negative count gives false. getIsShare applies
     * the same test to shareCount.
     */
    public Boolean getIsComment() {
        if(replyCount > 0) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Praise is read from the dynamic flag, not from dynamicCount: dynamic 1 gives true and
     * anything else gives false.
     */
    public Boolean getIsPraise() {
        if(dynamic == 1) {
            return true;
        } else {
            return false;
        }
    }


    public Boolean getIsShare() {
        if(shareCount > 0) {
            return true;
        } else {
            return false;
        }
    }

    public int getReplyCount() {
        return replyCount;
    }

    public int getShareCount() {
        return shareCount;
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

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public void setDiscussionContent(String discussionContent) {
        this.discussionContent = discussionContent;
    }

    public void setDiscussionId(int discussionId) {
        this.discussionId = discussionId;
    }

    public void setDynamic(int dynamic) {
        this.dynamic = dynamic;
    }

    public void setDynamicCount(int dynamicCount) {
        this.dynamicCount = dynamicCount;
    }

    /**
     * A null argument is swapped for a new empty list, so getImageCount returns 0 instead of
     * throwing. Otherwise the caller's list itself is stored, so later changes the caller makes to
     * it show here.
     */
    public void setImageModelList(ArrayList<String> modelList) {
        if(modelList == null) {
            modelList = new ArrayList<String>();
        }
        this.imageModelList = modelList;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    @Override
    public String toString() {
        // Builds a one-line summary through getFirstImgPath and getImageCount; with two images the
        // text ends with imageCount=2].
        return "CommunityData [firstImgPath=" + getFirstImgPath() + ",discussionContent=" + discussionContent + ",createdBy=" + createdBy + ",creationTime=" + creationTime + ", imageCount=" + this.getImageCount() + "]";
    }
}
