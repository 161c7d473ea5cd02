/*
 * Serializable model of one class bulletin post with its author, images, praise names and
 * comments. The int flags collectFlag and praiseFlag back the Boolean views getIsCollection and
 * getIsPraise. addComment appends to the replayList supplied by setReplayList.
 */
package com.example.wisekindergarten.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ClassDynamicData extends BaseModel implements Serializable {
    private String bulletinContent;
    private int bulletinId;
    private String creationTime;
    private int userId;
    private String photo;
    private String name;
    /**
     * Only the value 1 counts as collected in getIsCollection; 0, 2 or any other value reads as
     * false.
     */
    private int collectFlag;
    private int praiseFlag;
    private String praiseNameList;
    private ArrayList<String> pictureList;
    private ArrayList<CommentData> replayList;

    /**
     * Does nothing when replayList was never set or commentData is null. It never creates the
     * list, so setReplayList must come first for comments to be kept.
     */
    public void addComment(CommentData commentData) {
        if(replayList != null && commentData != null) {
            replayList.add(commentData);
        }
    }

    public String getBulletinContent() {
        return this.bulletinContent;
    }

    public int getBulletinId() {
        return this.bulletinId;
    }

    public int getCollectFlag() {
        return collectFlag;
    }

    public String getCreationTime() {
        return this.creationTime;
    }

    /**
     * Returns a boxed Boolean from the test collectFlag == 1: for example, collectFlag 1 gives
     * true and 2 gives false.
     */
    public Boolean getIsCollection() {
        if(collectFlag == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Applies the same rule as getIsCollection to praiseFlag.
     */
    public Boolean getIsPraise() {
        if(praiseFlag == 1) {
            return true;
        } else {
            return false;
        }
    }
    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public ArrayList<String> getPictureList() {
        return this.pictureList;
    }

    public int getPraiseFlag() {
        return praiseFlag;
    }

    public String getPraiseNameList() {
        return praiseNameList;
    }
    /**
     * Returns the list itself, so comments added through addComment show up in it.
     */
    public ArrayList<CommentData> getReplayList() {
        return this.replayList;
    }

    public int getUserId() {
        return userId;
    }

    public void setBulletinContent(String content) {
        this.bulletinContent = content;
    }

    public void setBulletinId(int bulletinId) {
        this.bulletinId = bulletinId;
    }

    public void setCollectFlag(int collectFlag) {
        this.collectFlag = collectFlag;
    }

    public void setCreationTime(String time) {
        this.creationTime = time;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setPictureList(ArrayList<String> list) {
        this.pictureList = list;
    }

    public void setPraiseFlag(int praiseFlag) {
        this.praiseFlag = praiseFlag;
    }

    public void setPraiseNameList(String praiseNameList) {
        this.praiseNameList = praiseNameList;
    }

    public void setReplayList(ArrayList<CommentData> list) {
        this.replayList = list;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
