/*
 * Carries a List of NotificationData items with message and state strings; the list is stored and
 * returned as the same reference, and stays null until setData is given one.
 */
package com.example.wisekindergarten.model;

import java.util.List;

public class NotificationListResult {
    private List<NotificationData> data;
    private String message;
    private String state;

    public List<NotificationData> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getState() {
        return state;
    }

    public void setData(List<NotificationData> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setState(String state) {
        this.state = state;
    }

}
