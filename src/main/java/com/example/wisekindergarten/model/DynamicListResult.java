/*
 * Holds a list response: a state string, a message string and a list of ClassDynamicData items,
 * which stays null until setData is called.
 */
package com.example.wisekindergarten.model;

import java.util.List;

public class DynamicListResult {

	private List<ClassDynamicData> data;
	private String message;
	private String state;

	public List<ClassDynamicData> getData() {
		return data;
	}

	public String getMessage() {
		return message;
	}

	public String getState() {
		return state;
	}

	public void setData(List<ClassDynamicData> data) {
		this.data = data;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setState(String state) {
		this.state = state;
	}

}
