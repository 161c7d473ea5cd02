/*
 * Holds a list response: a state string, a message string and a list of HealthCareData entries,
 * which stays null until setData is called.
 */
package com.example.wisekindergarten.model;

import java.util.ArrayList;

public class HealthCareListResult {
    private ArrayList<HealthCareData> data;
    private String message;
    private String state;

    public ArrayList<HealthCareData> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getState() {
        return state;
    }

    public void setData(ArrayList<HealthCareData> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setState(String state) {
        this.state = state;
    }


}
