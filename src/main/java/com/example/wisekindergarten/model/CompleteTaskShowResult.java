/*
 * Holds one response: a state string and a message string next to a single CompleteTaskShow record
 * made of a name, a reply time, reply text and a list of image URLs; the getters and setters only
 * store and return these values.
 */
package com.example.wisekindergarten.model;

import java.util.ArrayList;

public class CompleteTaskShowResult {

	/**
	 * Not static, so it can only be created through an outer instance, as in outer.new
	 * CompleteTaskShow().
	 */
	public class CompleteTaskShow {// 点评

		private String name;
		private String replayTime;
		private String replayContent;
		private ArrayList<String> imageUrls;

		public CompleteTaskShow() {
			// Starts with an empty list, so getImageUrls returns a list, not null, until
			// setImageUrls puts a different one in its place.
			this.imageUrls = new ArrayList<String>();
		}

		public ArrayList<String> getImageUrls() {
			return imageUrls;
		}

		public String getName() {
			return name;
		}

		public String getReplayContent() {
			return replayContent;
		}

		public String getReplayTime() {
			return replayTime;
		}

		public void setImageUrls(ArrayList<String> imageUrls) {
			this.imageUrls = imageUrls;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setReplayContent(String replayContent) {
			this.replayContent = replayContent;
		}

		public void setReplayTime(String replayTime) {
			this.replayTime = replayTime;
		}

	}

	private CompleteTaskShow data;
	private String message;
	private String state;

	public CompleteTaskShow getData() {
		return data;
	}

	public String getMessage() {
		return message;
	}

	public String getState() {
		return state;
	}

	public void setData(CompleteTaskShow data) {
		this.data = data;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setState(String state) {
		this.state = state;
	}

}
