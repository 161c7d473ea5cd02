/*
 * Holds one bulletin with content, id, author, creation time, title and image URLs. Adds two
 * derived values, the first image path and the image count, and prints both in toString. The
 * string fields start as "", so a new object shows empty text rather than null.
 */
package com.example.wisekindergarten.model;

import java.io.Serializable;
import java.util.ArrayList;

public class HealthCareData extends BaseModel implements Serializable {
    private String bulletinContent = ""; // 内容
    private int bulletinId; // ‘id
    private String createdBy = ""; // 发的老师
    private String creationTime = ""; // 时间
    private String title = ""; // 标题

    /**
     * Starts as an empty list, so getFirstImgPath and getImageCount give "" and 0 on a new object.
     */
    private ArrayList<String> imageUrls = new ArrayList<String>();;

    /**
     * Makes a new list if setImageUrls(null) left the field null, then appends the URL.
     */
    public void addImage(String url) {
        if (imageUrls == null) {
            imageUrls = new ArrayList<String>();
        }
        imageUrls.add(url);
    }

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

    /**
     * Returns "" instead of throwing when the list is empty. For example, URLs [a, b] give a.
     */
    public String getFirstImgPath() {
        if (imageUrls.size() > 0) {
            return imageUrls.get(0);
        } else {
            return "";
        }
    }

    public int getImageCount() {
        return imageUrls.size();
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

    public void setImageUrls(ArrayList<String> imageUrls) {
        if (this.imageUrls == null) {
            this.imageUrls = new ArrayList<String>();
        }
        this.imageUrls = imageUrls;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Uses the derived first path and count instead of the full list, so [a, b] shows as
     * firstImgPath=a and imageCount=2.
     */
    @Override
    public String toString() {
        return "HealthCareData [firstImgPath=" + getFirstImgPath() + ", title=" + title + "," + "bulletinContent="
                + bulletinContent + "," + "createdBy=" + createdBy + "," + "creationTime=" + creationTime
                + ", imageCount=" + getImageCount() + "]";
    }


}
