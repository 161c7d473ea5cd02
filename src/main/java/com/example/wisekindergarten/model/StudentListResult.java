/*
 * Carries an ArrayList of StudentData with message and state strings; the list is stored and
 * returned by reference, so changes made through getData show for every holder, and it stays null
 * until set.
 */
package com.example.wisekindergarten.model;

import java.util.ArrayList;

public class StudentListResult {

    private ArrayList<StudentData> data;
    private String message;
    private String state;

    public ArrayList<StudentData> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getState() {
        return state;
    }

    public void setData(ArrayList<StudentData> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setState(String state) {
        this.state = state;
    }

}
