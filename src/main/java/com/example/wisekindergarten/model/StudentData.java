/*
 * Holds student info for teacher-side class and to-do pages: an int user id, a name and a photo
 * address, read and written through accessors.
 */
package com.example.wisekindergarten.model;

/**
 * 描述：教师端的我的班级页面和待办任务页面的学生信息；
 *
 */

public class StudentData extends BaseModel {
    private int userId;
    private String name;
    private String photourl;
    private int parentUserId;

    public String getName() {
        return name;
    }

    public String getPhotourl() {
        return photourl;
    }

    public int getUserId() {
        return userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhotourl(String photourl) {
        this.photourl = photourl;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "StuentData [userId=" + userId + ", name=" + name + ", photourl=" + photourl + "]";
    }
}
