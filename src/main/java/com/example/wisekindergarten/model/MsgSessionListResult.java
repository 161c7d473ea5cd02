/*
 * Wraps an ArrayList of MsgSession rows with message and state strings; nothing is validated, and
 * data stays null until setData is called.
 */
package com.example.wisekindergarten.model;

import java.util.ArrayList;

public class MsgSessionListResult
{
	private ArrayList<MsgSession>  data;
	private String message;
	private String state;
	public ArrayList<MsgSession> getData() {
		return data;
	}
	public String getMessage() {
		return message;
	}
	public String getState() {
		return state;
	}
	public void setData(ArrayList<MsgSession> data) {
		this.data = data;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setState(String state) {
		this.state = state;
	}
}
