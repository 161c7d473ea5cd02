/*
 * Holds one student's health check result as seen by a teacher: class and organization ids,
 * teacher and student ids, a state code, a summary, and names and a photo. isHealth turns the
 * state code into a yes or no. Because state starts at -1, an unset record can be told apart from
 * 0 and 1.
 */
package com.example.wisekindergarten.model;

/**
 * 描述：教师查看本班级学生健康检查的结果（体检项）
 * 班级ID：organizationId|classId 整形，表示班级ID。
 * 老师ID:teacherId 整形，表示教师ID。
 * 老师姓名:checkteacherName 字符串，本教师姓名
 * 学生姓名:studentName字符串，该学生的姓名。
 * 学生头像:studentPhotourl 字符串，该学生的头像URL地址。
 * 健康状态:state 整形，取有效值时，0代表有异常情况，1代表身体健康
 */
public class StudentHealthData extends BaseModel {

    private int classId; // 学生班级ID
    private int organizationId;// 班级ID
    private int teacherId;// 老师ID
    private int userId; //学生ID
    /**
     * Valid values are 0 and 1; -1 stays until setState runs, and setState accepts any int without
     * a check.
     */
    private int state = -1; //健康状态(0代表有异常情况，1代表身体健康）
    private String checkSummary; //检查的简述
    private String studentName; //学生姓名
    private String studentPhotourl; //学生头像
    private String checkteacherName; //老师姓名


    public String getCheckSummary() {
        return checkSummary;
    }

    public String getCheckteacherName() {
        return checkteacherName;
    }

    public int getClassId() {
        return classId;
    }

    public int getOrganizationId() {
        return organizationId;
    }

    public int getState() {
        return state;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getStudentPhotourl() {
        return studentPhotourl;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * True for every state except 0, so 1, the unset -1 and any other code all count as healthy;
     * only 0 returns false.
     */
    public boolean isHealth() {
        return state != 0;
    }

    public void setCheckSummary(String checkSummary) {
        this.checkSummary = checkSummary;
    }

    public void setCheckteacherName(String checkteacherName) {
        this.checkteacherName = checkteacherName;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public void setOrganizationId(int organizationId) {
        this.organizationId = organizationId;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public void setStudentPhotourl(String studentPhotourl) {
        this.studentPhotourl = studentPhotourl;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "HealthCheckModel [studentPhotourl=" + studentPhotourl + ", studentName=" + studentName + ",checkSummary=" + checkSummary + "]";
    }

}
