/*
 * Holds one entry of a growth record. A GROW_TYPE value sorts it into one of five kinds, and it
 * carries attendance data, bulletin text and id, a creation time, a leave time, a name, a state, a
 * type name and image URLs. The image list can be built up one URL at a time with addImage or
 * replaced whole with setImageUrls.
 */
package com.example.wisekindergarten.model;

import java.util.ArrayList;

public class GrowupRecordData extends BaseModel{

	/**
	 * Five kinds of growth record, each held in gropUpType.
	 */
	public enum GROW_TYPE {
		CLASS_TYNAMIC,BABY_ATTENTANCE,BABY_TASK,NEW_GROW_UP,MORNING_STATE
	}

	private StudentAttendanceData attendanceData;
	private String bulletinContent;
	private int bulletinId;
	/**
	 * Stored as a long number, while leaveTime is a string.
	 */
	private long creationTime;
	private GROW_TYPE gropUpType;
	private String leaveTime;
	private String name;
	private String state;
	private String typeName;

	private ArrayList<String> imageUrls;

	/**
	 * Starts with an empty list, so addImage and getImageUrls work on a new object without any
	 * setup.
	 */
	public GrowupRecordData() {
		imageUrls = new ArrayList<String>();
	}

	/**
	 * Makes a new list if setImageUrls(null) left the field null, then appends the URL. Repeated
	 * URLs are kept, so adding the same URL twice leaves two entries.
	 */
	public void addImage(String url) {
		if (imageUrls == null) {
			imageUrls = new ArrayList<String>();
		}
		imageUrls.add(url);
	}

	public StudentAttendanceData getAttendanceData() {
		return attendanceData;
	}

	public String getBulletinContent() {
		return bulletinContent;
	}

	public int getBulletinId() {
		return bulletinId;
	}

	public long getCreationTime() {
		return creationTime;
	}

	public ArrayList<String> getImageUrls() {
		return imageUrls;
	}

	public String getLeaveTime() {
		return leaveTime;
	}

	public String getName() {
		return name;
	}

	public String getState() {
		return state;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setAttendanceData(StudentAttendanceData attendanceData) {
		this.attendanceData = attendanceData;
	}

	public void setBulletinContent(String bulletinContent) {
		this.bulletinContent = bulletinContent;
	}

	public void setBulletinId(int bulletinId) {
		this.bulletinId = bulletinId;
	}

	public void setCreationTime(long creationTime) {
		this.creationTime = creationTime;
	}

	public void setImageUrls(ArrayList<String> imageUrls) {
		this.imageUrls = imageUrls;
	}

	public void setLeaveTime(String leaveTime) {
		this.leaveTime = leaveTime;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

}
