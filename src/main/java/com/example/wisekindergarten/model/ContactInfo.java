/*
 * Holds one contact entry made of a student's name, id, photo URL and mobile number, the same four
 * values for a teacher, a parent list and a sort key. Instances order themselves by that sort key,
 * so a list of them can go straight to Collections.sort. The Contact* accessors are a second way
 * to reach the student fields, and the two sort-letter accessor pairs read and write the same
 * field.
 */
package com.example.wisekindergarten.model;

import java.util.ArrayList;

/**
 * 联系人实体类
 * 
 */
public class ContactInfo implements Comparable<ContactInfo> {

	private String studentName;// 学生真实姓名
	private int studentUserId;// 学生userId
	private String studentPhotoUrl;// 学生照片地址
	private String studentMobile;// 学生手机号码
	private String teacherName;// 班主任姓名
	private int teacherUserId;// 班主任userId
	private String teacherPhotoUrl;// 班主任照片地址
	private String teacherMobile;// 班主任手机号码

	private String mSortLetters; // 显示数据拼音的首字母

	private ArrayList<ParentContactInfo> parentList;// 家长列表

	/**
	 * Compares the sort keys as plain strings by UTF-16 code units, so "A" comes before "B"
	 * (compareTo gives a negative number) and a key of "#" (35) comes before "A" (65). The sort
	 * key has to be set on both objects first, because calling compareTo on a null key throws
	 * NullPointerException.
	 */
	@Override
	public int compareTo(ContactInfo info) {
		return this.mSortLetters.compareTo(info.getSortLetters());
	}

	/**
	 * Same field as getStudentMobile, so the student setters and the Contact* setters overwrite
	 * each other.
	 */
	public String getContactMobile() {
		return studentMobile;
	}

	public String getContactName() {
		return studentName;
	}

	public String getContactUrl() {
		return studentPhotoUrl;
	}

	public ArrayList<ParentContactInfo> getParentList() {
		return parentList;
	}

	public String getSortLetters() {
		return mSortLetters;
	}

	public String getStudentMobile() {
		return studentMobile;
	}

	public String getStudentName() {
		return studentName;
	}

	public String getStudentPhotoUrl() {
		return studentPhotoUrl;
	}

	public int getStudentUserId() {
		return studentUserId;
	}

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

	/**
	 * Same field as getSortLetters, and setmSortLetters matches setSortLetters.
	 */
	public String getmSortLetters() {
		return mSortLetters;
	}

	public void setContactMobile(String contactMobile) {
		this.studentMobile = contactMobile;
	}

	public void setContactName(String contactName) {
		this.studentName = contactName;
	}

	public void setContactUrl(String contactUrl) {
		this.studentPhotoUrl = contactUrl;
	}

	public void setParentList(ArrayList<ParentContactInfo> parentList) {
		this.parentList = parentList;
	}

	public void setSortLetters(String mSortLetters) {
		this.mSortLetters = mSortLetters;
	}

	public void setStudentMobile(String studentMobile) {
		this.studentMobile = studentMobile;
	}

	public void setStudentName(String studentName) {
		this.studentName = studentName;
	}

	public void setStudentPhotoUrl(String studentPhotoUrl) {
		this.studentPhotoUrl = studentPhotoUrl;
	}

	public void setStudentUserId(int studentUserId) {
		this.studentUserId = studentUserId;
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

	public void setmSortLetters(String mSortLetters) {
		this.mSortLetters = mSortLetters;
	}

	
}
