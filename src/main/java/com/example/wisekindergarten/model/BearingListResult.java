/*
 * Holds a bearing list reply: a list of BearingData with message and state strings. getData
 * returns the stored list itself and is null until setData is called.
 */
package com.example.wisekindergarten.model;

import java.util.ArrayList;

public class BearingListResult {
	
	private ArrayList<BearingData> data;
	private String message;
	private String state;
	public ArrayList<BearingData> getData() {
		return data;
	}
	public String getMessage() {
		return message;
	}
	public String getState() {
		return state;
	}
	public void setData(ArrayList<BearingData> data) {
		this.data = data;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setState(String state) {
		this.state = state;
	}

}
