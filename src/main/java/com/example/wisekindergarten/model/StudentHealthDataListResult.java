/*
 * Carries an ArrayList of StudentHealthData with message and state strings; this state is text,
 * unlike each item's int state code, and data stays null until setData runs.
 */
package com.example.wisekindergarten.model;

import java.util.ArrayList;

public class StudentHealthDataListResult {

    private ArrayList<StudentHealthData> data;
    private String message;
    private String state;

    public ArrayList<StudentHealthData> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getState() {
        return state;
    }

    public void setData(ArrayList<StudentHealthData> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setState(String state) {
        this.state = state;
    }

}
