/*
 * Serializable record of one bulletin item whose category is derived from its subject string.
 * getBearType maps subject "1" to "4" onto the four BEAR_CHILD_TYPE values and caches the result
 * in bearType. The other fields are stored and returned unchanged.
 */
package com.example.wisekindergarten.model;

import java.io.Serializable;
import java.util.ArrayList;

public class BearingData implements Serializable{

	public  enum BEAR_CHILD_TYPE {
		
		EVERY_DAY_RECOMMAND,
		FATHER_RECOMMAND,
		MOTHER_RECOMMAND,
		EXPERT_RECOMMAND;

	}

	/**
	 * Overwritten by every getBearType call whose subject matches "1" to "4". A value from
	 * setBearType therefore lasts only while subject holds some other string.
	 */
	private BEAR_CHILD_TYPE bearType;
	private String bulletinContent;
	private int bulletinId;
	private String createdBy;
	private String creationTime;
	private ArrayList<String> imageModelList;
	private String subject;
	private String subjectName;

	/**
	 * Example: subject "2" gives FATHER_RECOMMAND. subject must be non-null, or equalsIgnoreCase
	 * throws NullPointerException. For an unmatched subject such as "5", the previous bearType is
	 * returned, which is null by default.
	 */
	public BEAR_CHILD_TYPE getBearType() {
		if(subject.equalsIgnoreCase("1")) {
			bearType = BEAR_CHILD_TYPE.EVERY_DAY_RECOMMAND;
		} else if(subject.equalsIgnoreCase("2")) {
			bearType = BEAR_CHILD_TYPE.FATHER_RECOMMAND;
		} else if(subject.equalsIgnoreCase("3")) {
			bearType = BEAR_CHILD_TYPE.MOTHER_RECOMMAND;
		} else if(subject.equalsIgnoreCase("4")) {
			bearType = BEAR_CHILD_TYPE.EXPERT_RECOMMAND;
		}
		return bearType;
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
	public ArrayList<String> getImageModelList() {
		return imageModelList;
	}
	public String getSubject() {
		return subject;
	}
	public String getSubjectName() {
		return subjectName;
	}
	public void setBearType(BEAR_CHILD_TYPE bearType) {
		this.bearType = bearType;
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
	public void setImageModelList(ArrayList<String> imageModelList) {
		this.imageModelList = imageModelList;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}
	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}

	
	
}
