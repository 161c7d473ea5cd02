/*
 * Holds a community list reply: a list of CommunityData plus message and state strings. getData
 * returns the stored list itself, so changes to it affect this result, and it is null until
 * setData is called.
 */
package com.example.wisekindergarten.model;

import java.util.ArrayList;

public class CommunityDataListResult {

    private ArrayList<CommunityData> data;
    private String message;
    private String state;


    public ArrayList<CommunityData> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getState() {
        return state;
    }

    public void setData(ArrayList<CommunityData> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setState(String state) {
        this.state = state;
    }
}
