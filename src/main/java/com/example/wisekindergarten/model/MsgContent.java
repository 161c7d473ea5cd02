/*
 * Holds one message as its text and its send time, both strings.
 */
package com.example.wisekindergarten.model;

/**
 * 消息内容
 * 
 */
public class MsgContent {

	/** 消息内容 */
	private String msgContent;

	/** 发送消息时间 */
	private String msgTime;

	public String getMsgContent() {
		return msgContent;
	}

	public String getMsgTime() {
		return msgTime;
	}

	public void setMsgContent(String msgContent) {
		this.msgContent = msgContent;
	}

	public void setMsgTime(String msgTime) {
		this.msgTime = msgTime;
	}

}
