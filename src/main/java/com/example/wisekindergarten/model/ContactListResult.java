/*
 * Holds a list response: a state string, a message string and the list of ContactInfo entries,
 * which stays null until setData is called.
 */
package com.example.wisekindergarten.model;

import java.util.ArrayList;

public class ContactListResult {

	private ArrayList<ContactInfo> data;
	private String message;
	private String state;

	public ArrayList<ContactInfo> getData() {
		return data;
	}

	public String getMessage() {
		return message;
	}

	public String getState() {
		return state;
	}

	public void setData(ArrayList<ContactInfo> data) {
		this.data = data;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setState(String state) {
		this.state = state;
	}

}
