/*
 * Holds one student's row in the attendance list and turns the state text into an attendance type.
 * getEnAttendanceStatus and getIsCalled both test state with StringUtils2.isEmpty and then compare
 * it with the three labels the enum documents, so whenever state holds one of those labels it
 * decides both results.
 */
package com.example.wisekindergarten.model;

import com.example.wisekindergarten.util.StringUtils2;

/**
 * 描述：学生考勤列表 - 学生信息、考勤结果信息
 *
 */

public class StudentAttendanceData extends BaseModel {
    private String photoUrl;
    private String studentName;
    private String state;
    private int userId;
    private Boolean isCalled = false;

    /**
     * Returned only as the fallback of getEnAttendanceStatus, when state matches none of the three
     * labels.
     */
    private EN_ATTENDANCE_TYPE enAttendanceStatus;

    /**
     * Returns the type matching state; for example 病假 gives SICK. An empty or unmatched state
     * returns whatever setEnAttendanceStatus last stored, which starts as null.
     */
    public EN_ATTENDANCE_TYPE getEnAttendanceStatus() {
        if (!StringUtils2.isEmpty(state)) {
            if (state.equalsIgnoreCase("出勤")) {
                return EN_ATTENDANCE_TYPE.ATTENDANCE_NORMAL;
            } else if (state.equalsIgnoreCase("病假")) {
                return EN_ATTENDANCE_TYPE.SICK;
            } else if (state.equalsIgnoreCase("事假")) {
                return EN_ATTENDANCE_TYPE.ABSENSE;
            }
        }
        return enAttendanceStatus;
    }

    /**
     * True only when state equals one of the three labels 出勤, 病假 or 事假; an empty state or any
     * other text gives false.
     */
    public Boolean getIsCalled() {
        if (!StringUtils2.isEmpty(state)) {
            if (state.equalsIgnoreCase("出勤") || state.equalsIgnoreCase("病假") || state.equalsIgnoreCase("事假")) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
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

    public int getUserId() {
        return userId;
    }

    public void setEnAttendanceStatus(EN_ATTENDANCE_TYPE enAttendanceStatus) {
        this.enAttendanceStatus = enAttendanceStatus;
    }

    public void setIsCalled(Boolean isCalled) {
        this.isCalled = isCalled;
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

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "StuentData [userId=" + userId + ", studentName=" + studentName + ", photoUrl=" + photoUrl + "]";
    }

    public enum EN_ATTENDANCE_TYPE {
        /**
         * 出勤
         */
        ATTENDANCE_NORMAL,
        /**
         * 病假
         */
        SICK,
        /**
         * 事假
         */
        ABSENSE,
    }

}
