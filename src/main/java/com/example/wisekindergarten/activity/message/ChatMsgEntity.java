/*
 * Holds one chat message: sender name, id and time, text, session id, avatar URL and message id.
 * Several accessor pairs share a field: getDate and getSendOutTime, getName and getSendOutName,
 * getText and getContent. Direction is computed against the signed-in user from UserSessionHolder:
 * getMsgType is true for others' messages and isComMeg returns the opposite.
 */
package com.example.wisekindergarten.activity.message;

import com.example.wisekindergarten.logic.UserSessionHolder;

public class ChatMsgEntity {	
	private String sendOutName;
	private int  sendOutUserId;
	private String sendOutTime;
	private String content;
	private int sessionId;
	private String photoUrl;
	private int messageId;

	public String getContent() {
		return content;
	}
	public String getDate() {
		return sendOutTime;
	}
	public int getMessageId() {
		return messageId;  
	}
	
	//是否为他人发来的信息
	public boolean getMsgType() {
		// The comparison is made on every call rather than stored, so the result follows the
		// current user in UserSessionHolder.
		if (UserSessionHolder.getInstance().getUserData().getUserid() == sendOutUserId){
			return false;
		} else {
			return true;
		}
	}
	public String getName() {
		return sendOutName;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public String getSendOutName() {
		return sendOutName;
	}

	public String getSendOutTime() {
		return sendOutTime;
	}

	public int getSendOutUserId() {
		return sendOutUserId;
	}
	
	public int getSessionId() {
		return sessionId;
	}

	public String getText() {
		return content;
	}
	
	/**
	 * The opposite of getMsgType: true when the signed-in user's id equals sendOutUserId.
	 */
	public boolean isComMeg() { 
		if (UserSessionHolder.getInstance().getUserData().getUserid() == sendOutUserId){
			return true;
		} else {
			return false;
		}
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDate(String date) {
		this.sendOutTime = date;
	}

	public void setMessageId(int messageId) {
		this.messageId = messageId;
	}

	public void setName(String name) {
		this.sendOutName = name;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	public void setSendOutName(String sendOutName) {
		this.sendOutName = sendOutName;
	}
	public void setSendOutTime(String sendOutTime) {
		this.sendOutTime = sendOutTime;
	}

	public void setSendOutUserId(int sendOutUserId) {
		this.sendOutUserId = sendOutUserId;
	}
	public void setSessionId(int sessionId) {
		this.sessionId = sessionId;
	}

	public void setText(String text) {
		this.content = text;
	}
	
}
