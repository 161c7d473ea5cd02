/*
 * Holds one student's attendance detail: photo, name, attend time, state, class, parent, summary
 * and a string user id. Equality is decided by userId alone, so two records for the same student
 * with different times or states compare equal.
 */
package com.example.wisekindergarten.model;

public class StudentAttendanceDetailData extends BaseModel {
    private String photoUrl;
    private String studentName;
    private String attendTime;
    private String state;
    private String className;
    private String parentName;
    private String summary;

    /**
     * Compared with String.equals, so "7" and "07" count as different students.
     */
    private String userId;

    /**
     * Returns false for null or for any object that is not a StudentAttendanceDetailData, then
     * compares userId; this record's userId must be set first, since calling equals on a null
     * userId throws NullPointerException.
     */
    @Override
    public boolean equals(Object o) {

        if (!(o instanceof StudentAttendanceDetailData)) {
            return false;
        }

        StudentAttendanceDetailData item = (StudentAttendanceDetailData) o;

        return userId.equals(item.userId);
    }

    public String getAttendTime() {
        return attendTime;
    }

    public String getClassName() {
        return className;
    }

    public String getParentName() {
        return parentName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getState() {
        return state;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getSummary() {
        return summary;
    }

    public String getUserId() {
        return userId;
    }

    public void setAttendTime(String attendTime) {
        this.attendTime = attendTime;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "StuentData [userId=" + userId + ", studentName=" + studentName + ", photoUrl=" + photoUrl + "]";
    }
}
