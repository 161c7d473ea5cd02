/*
 * Describes one received notice in a list: id, title, body text, creator, creation time and image
 * addresses, all reached through plain accessors. Being Serializable, a whole instance can be
 * written with Java serialization, which also carries the ArrayList of strings it holds.
 */
package com.example.wisekindergarten.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 类描述：我的园地-老园接收通知列表-列表项
 */

public class NotificationData implements Serializable{

    private int bulletinId;// 通知id;
    private String title;// 标题
    private String bulletinContent;// 通知内容
    private String createdBy;// 发起人
    private String creationTime;// 时间
    /**
     * getImageUrls hands back this stored list itself, so a caller that changes it changes this
     * item too.
     */
    private ArrayList<String> imageUrls;// 图片地址

    public String getBulletinContent() {
        return bulletinContent;
    }

    public int getBulletinId() {
        return bulletinId;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public ArrayList<String> getImageUrls() {
        return imageUrls;
    }

    public String getTitle() {
        return title;
    }

    public void setBulletinContent(String bulletinContent) {
        this.bulletinContent = bulletinContent;
    }

    public void setBulletinId(int bulletinId) {
        this.bulletinId = bulletinId;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    /**
     * The field ends up holding exactly the argument, so passing null leaves imageUrls null.
     */
    public void setImageUrls(ArrayList<String> imageUrls) {
        if (this.imageUrls == null) {
            this.imageUrls = new ArrayList<>();
        }
        this.imageUrls = imageUrls;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
