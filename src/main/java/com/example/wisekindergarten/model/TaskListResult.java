/*
 * Carries a List of HoodTaskData items with message and state strings; it accepts any List
 * implementation, returns the same reference, and holds null until setData is called.
 */
package com.example.wisekindergarten.model;

import java.util.List;

public class TaskListResult {

    private List<HoodTaskData> data;
    private String message;
    private String state;

    public List<HoodTaskData> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getState() {
        return state;
    }

    public void setData(List<HoodTaskData> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setState(String state) {
        this.state = state;
    }

}
