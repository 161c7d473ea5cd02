/*
 * Holds one task bulletin with content, id, author, creation time and image URLs, plus a
 * completion flag, a headcount and an unfinished count. Derived getters report the first image
 * path, the image count and whether the task is complete. The string fields start as "".
 */
package com.example.wisekindergarten.model;

import java.io.Serializable;
import java.util.ArrayList;

public class HoodTaskData extends BaseModel implements Serializable {
	private String bulletinContent = ""; // 内容
	private int bulletinId; // ‘id
	private String createdBy = ""; // 发的老师
	private String creationtime = ""; // 时间
	/**
	 * Read by getIsComplete, where only the value 1 counts as complete.
	 */
	private int flage; // 1 表示已完成
	private int headcount;
	private int unfinishedCount;

	/**
	 * Starts as an empty list, so getFirstImgPath gives "" and getImageCount gives 0 on a new
	 * object.
	 */
	private ArrayList<String> imageUrls = new ArrayList<String>();;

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

	/**
	 * Reads and writes the lower-case field creationtime, even though the accessor name uses a
	 * capital T.
	 */
	public String getCreationTime() {
		return creationtime;
	}

	/**
	 * With URLs [x, y] this returns x. With no URLs it returns "".
	 */
	public String getFirstImgPath() {
		if (imageUrls.size() > 0) {
			return imageUrls.get(0);
		} else {
			return "";
		}
	}

	public int getFlage() {
		return flage;
	}

	public int getHeadcount() {
		return headcount;
	}

	public int getImageCount() {
		return imageUrls.size();
	}

	public ArrayList<String> getImageUrls() {
		return imageUrls;
	}

	/**
	 * Only a flage value of exactly 1 gives true. The default 0, and any other value such as 2,
	 * gives false.
	 */
	public Boolean getIsComplete() {
		if (flage == 1) {
			return true;
		} else {
			return false;
		}
	}

	public int getUnfinishedCount() {
		return unfinishedCount;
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

	public void setCreationTime(String creationtime) {
		this.creationtime = creationtime;
	}

	public void setFlage(int flage) {
		this.flage = flage;
	}

	public void setHeadcount(int headcount) {
		this.headcount = headcount;
	}

	public void setImageUrls(ArrayList<String> imageUrls) {
		if (this.imageUrls == null) {
			this.imageUrls = new ArrayList<String>();
		}
		this.imageUrls = imageUrls;
	}

	public void setUnfinishedCount(int unfinishedCount) {
		this.unfinishedCount = unfinishedCount;
	}

}
