/*
 * Holds a list response: a state string, a message string and a list of ChatMsgEntity messages,
 * which stays null until setData is called.
 */
package com.example.wisekindergarten.model;

import com.example.wisekindergarten.activity.message.ChatMsgEntity;

import java.util.ArrayList;

/**
 * 消息内容列表
 * 
 */
public class MsgContentListResult {

	private ArrayList<ChatMsgEntity> data;
	private String message;
	private String state;

	public ArrayList<ChatMsgEntity> getData() {
		return data;
	}

	public String getMessage() {
		return message;
	}

	public String getState() {
		return state;
	}

	public void setData(ArrayList<ChatMsgEntity> data) {
		this.data = data;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setState(String state) {
		this.state = state;
	}

}
