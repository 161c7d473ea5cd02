/*
 * Holds one entry of a class health check reply: state, user id, teacher id and a summary, all
 * strings. It extends BaseModel and is also Serializable, so its string fields are written along
 * with it.
 */
package com.example.wisekindergarten.model;

import java.io.Serializable;

/**
 * 描述：教师查看本班健康检查的应答数据之检查数据
 *
 */

public class StudentCheckData extends BaseModel implements Serializable {
    /**
     * Raw text; nothing here maps it to a number or a flag.
     */
    private String state;
    private String userId;
    private String teacherId;
    private String checkSummary;

    public String getCheckSummary() {
        return checkSummary;
    }

    public String getState() {
        return state;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getUserId() {
        return userId;
    }

    public void setCheckSummary(String checkSummary) {
        this.checkSummary = checkSummary;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
