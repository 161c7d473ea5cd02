/*
 * Setters fill one child's id, state code and summary, all kept as strings. The class has no
 * getters, so the private fields can be read only through reflection, as a JSON serializer does.
 */
package com.example.wisekindergarten.model;

/**
 * One child's roll-call entry as it is sent: state "2" present, "1" personal leave, "0" sick,
 * "-1" not called.
 */
public class CallStudentAttendance {
	private String userId;
	private String state;
	private String summary;

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * No check is made that the value is one of the four codes; any string, including null, is
	 * stored.
	 */
	public void setState(String state) {
		this.state = state;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

}
