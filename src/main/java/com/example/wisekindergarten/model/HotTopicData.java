/*
 * Holds one discussion post with author photo, content, author name, creation time, counters,
 * image URLs and a list of CommunityCommentData replies. It also carries praise (dynamic), collect
 * and subject fields. The Boolean getters turn the int fields into yes/no answers: the praise and
 * collect flags count only when equal to 1, while the comment and share answers check whether
 * their counts are above 0. toString prints the first image path and the image count instead of
 * the list.
 */
package com.example.wisekindergarten.model;

import java.io.Serializable;
import java.util.ArrayList;

public class HotTopicData extends BaseModel implements Serializable {

    private String authorPhotoUrl; // 头像地址
    private String discussionContent; // 内容
    private String createdBy; // 发帖人
    private int replyCount; // 评论数量
    private int shareCount; // 分享数量
    private String creationTime; // 时间
    /**
     * Starts as an empty list, so getFirstImgPath and getImageCount give "" and 0 on a new post.
     */
    private ArrayList<String> imageModelList = new ArrayList<String>();;
    /**
     * Has no starting value, so getDiscussionReplayModel returns null until
     * setDiscussionReplayModel is called.
     */
    private ArrayList<CommunityCommentData> discussionReplayModel;

    private int discussionId;
    /**
     * Read by getIsPraise, where only the value 1 means true.
     */
    private int dynamic;
    private int dynamicCount;
    private String dynamicName;

    /**
     * Read by getIsCollection, where only the value 1 means true.
     */
    private int collect;
    private int collectCount;

    private String subject;
    private String subjectName;

    /**
     * Makes a new list if setImageModelList(null) left the field null, then appends the URL.
     */
    public void addImage(String url) {
        if (imageModelList == null) {
            imageModelList = new ArrayList<String>();
        }
        imageModelList.add(url);

    }

    public String getAuthorPhotoUrl() {
        return authorPhotoUrl;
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
        return discussionContent;
    }

    public int getDiscussionId() {
        return discussionId;
    }

    public ArrayList<CommunityCommentData> getDiscussionReplayModel() {
        return discussionReplayModel;
    }

    public int getDynamic() {
        return dynamic;
    }

    public int getDynamicCount() {
        return dynamicCount;
    }

    public String getDynamicName() {
        return dynamicName;
    }

    /**
     * Returns the first stored URL, or "" when the list is empty.
     */
    public String getFirstImgPath() {
        if (imageModelList.size() > 0) {
            return imageModelList.get(0);
        } else {
            return "";
        }
    }

    public int getImageCount() {
        return imageModelList.size();
    }

    public ArrayList<String> getImageModelList() {
        return imageModelList;
    }

    /**
     * collect 1 gives true. 0, and any other value such as 2, gives false.
     */
    public Boolean getIsCollection() {
        if (collect == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Based on the count, not on a flag: replyCount 3 gives true, while 0 or a negative number
     * gives false.
     */
    public Boolean getIsComment() {
        if (replyCount > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * dynamic 1 gives true. Any other value gives false, even while dynamicCount is above 0.
     */
    public Boolean getIsPraise() {
        if (dynamic == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * shareCount 1 or more gives true, 0 or less gives false.
     */
    public Boolean getIsShare() {
        if (shareCount > 0) {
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

    public String getSubject() {
        return subject;
    }

    public String getSubjectName() {
        return subjectName;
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

    public void setImageModelList(ArrayList<String> imageModelList) {
        if (this.imageModelList == null) {
            this.imageModelList = new ArrayList<String>();
        }
        this.imageModelList = imageModelList;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    /**
     * The output starts with the label "CommunityData" and leaves out ids, counters and subject
     * fields.
     */
    @Override
    public String toString() {
        return "CommunityData [" + "firstImgPath=" + getFirstImgPath() + ","
                + "discussionContent=" + discussionContent + "," + "createdBy="
                + createdBy + "," + "creationTime=" + creationTime
                + ", imageCount=" + getImageCount() + "]";
    }

}
