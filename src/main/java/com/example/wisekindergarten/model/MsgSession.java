/*
 * Holds one row of the inbox session list: the content, a photo address, the receiver name, the
 * send time and a session id, all set and read through plain accessors with no checks.
 */
package com.example.wisekindergarten.model;

/**
 * 描述：收件箱，消息会话列表
 *
 */

public class MsgSession
{
	private String content;
	private String photoUrl;
	private String receiveName;
	/**
	 * The send time is kept as a raw string; nothing here parses or orders it.
	 */
	private String sendOutTime;
	private int sessionId;
	public String getContent() {
		return content;
	}
	public String getPhotoUrl() {
		return photoUrl;
	}
	public String getReceiveName() {
		return receiveName;
	}
	public String getSendOutTime() {
		return sendOutTime;
	}
	public int getSessionId() {
		return sessionId;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}
	public void setReceiveName(String receiveName) {
		this.receiveName = receiveName;
	}
	public void setSendOutTime(String sendOutTime) {
		this.sendOutTime = sendOutTime;
	}
	public void setSessionId(int sessionId) {
		this.sessionId = sessionId;
	}
	
	
}
