/*
 * Plain holder for one message member: a photo address, a display name and a student user id, each
 * read and written through its matching getter and setter.
 */
package com.example.wisekindergarten.model;

public class MsgMember{
	private String photoUrl;//消息成员头像地址
	private String sendOutName;// 消息成员名称
	/**
	 * Being an int, the student user id reads 0 until it is set.
	 */
	private int studentUserId;
	
	public String getPhotoUrl() {
		return photoUrl;
	}
	public String getSendOutName() {
		return sendOutName;
	}
	public int getStudentUserId() {
		return studentUserId;
	}
	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}
	public void setSendOutName(String sendOutName) {
		this.sendOutName = sendOutName;
	}
	public void setStudentUserId(int studentUserId) {
		this.studentUserId = studentUserId;
	}
	
	
	
}
