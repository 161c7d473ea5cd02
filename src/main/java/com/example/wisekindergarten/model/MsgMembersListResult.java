/*
 * Pairs an ArrayList of MsgMember entries with message and state strings; no field is checked or
 * defaulted, so getData returns null until setData runs.
 */
package com.example.wisekindergarten.model;

import java.util.ArrayList;

public class MsgMembersListResult
{
	private ArrayList<MsgMember>  data;
	private String message;
	private String state;
	
	public ArrayList<MsgMember> getData() {
		return data;
	}
	public String getMessage() {
		return message;
	}
	public String getState() {
		return state;
	}
	public void setData(ArrayList<MsgMember> data) {
		this.data = data;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setState(String state) {
		this.state = state;
	}
}
