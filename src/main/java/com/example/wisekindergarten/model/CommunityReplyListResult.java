/*
 * Holds a reply list response: CommunityCommentData items with message and state strings. getData
 * hands back the stored list itself and is null until setData is called.
 */
package com.example.wisekindergarten.model;

import java.util.ArrayList;

public class CommunityReplyListResult {

	private ArrayList<CommunityCommentData> data;
	private String message;
	private String state;

	public ArrayList<CommunityCommentData> getData() {
		return data;
	}
	public String getMessage() {
		return message;
	}
	public String getState() {
		return state;
	}
	public void setData(ArrayList<CommunityCommentData> data) {
		this.data = data;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setState(String state) {
		this.state = state;
	}

}
