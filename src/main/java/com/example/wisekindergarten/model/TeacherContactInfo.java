/*
 * Holds one teacher's contact card: name, mobile number, photo address and int user id, each set
 * and read through its own accessor. Unlike ParentContactInfo it is not Serializable, so Java
 * serialization of an instance throws NotSerializableException.
 */
package com.example.wisekindergarten.model;

/**
 * 描述：教师联系方式
 *
 */

public class TeacherContactInfo {
    private String teacherName;
    private String teacherMobile;
    private String teacherPhotoUrl;
    /**
     * Being an int, the teacher user id reads 0 until set.
     */
    private int teacherUserId;

    public String getTeacherMobile() {
        return teacherMobile;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTeacherPhotoUrl() {
        return teacherPhotoUrl;
    }

    public int getTeacherUserId() {
        return teacherUserId;
    }

    public void setTeacherMobile(String teacherMobile) {
        this.teacherMobile = teacherMobile;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public void setTeacherPhotoUrl(String teacherPhotoUrl) {
        this.teacherPhotoUrl = teacherPhotoUrl;
    }

    public void setTeacherUserId(int teacherUserId) {
        this.teacherUserId = teacherUserId;
    }
}
