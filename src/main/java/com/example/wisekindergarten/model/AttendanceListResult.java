/*
 * Holds an attendance list reply through plain getters and setters. It carries a list of
 * StudentAttendanceData, message and state strings, and an unAttendenceCount int.
 */
package com.example.wisekindergarten.model;

import java.util.ArrayList;

public class AttendanceListResult {
	
	private ArrayList<StudentAttendanceData> data;
	private String message;
	private String state;
	private int unAttendenceCount;
	
	/**
	 * Returns the stored list itself rather than a copy, and it is null until setData is called.
	 */
	public ArrayList<StudentAttendanceData> getData() {
		return data;
	}
	public String getMessage() {
		return message;
	}
	public String getState() {
		return state;
	}
	public int getUnAttendenceCount() {
		return unAttendenceCount;
	}
	public void setData(ArrayList<StudentAttendanceData> data) {
		this.data = data;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setState(String state) {
		this.state = state;
	}
	public void setUnAttendenceCount(int unAttendenceCount) {
		this.unAttendenceCount = unAttendenceCount;
	}

}
