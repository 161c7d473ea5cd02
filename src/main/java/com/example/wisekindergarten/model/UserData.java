/*
 * Holds the logged-in user's ids, type, names, contact, photo, school and class as the login reply
 * gives them. Only name, nickname and photoUrl have setters, so those three can be updated locally
 * after login while the rest stay as received. Being Serializable, the object can travel in an
 * Intent extra or a byte stream. Int fields stay 0 when nothing sets them.
 */
package com.example.wisekindergarten.model;

import java.io.Serializable;

/**
 * The logged-in user as the login answer carries it. userType: 4 teacher, 16 parent, 0 visitor.
 */
public class UserData implements Serializable {
	/**
	 * Fixed explicitly so the stream version does not depend on the default that is computed from
	 * the class shape. A stream written under a different value fails to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	private int userid;
	/**
	 * Nothing here restricts the value to the three codes; any int is stored.
	 */
	private int userType;
	private String name;
	private String nickname;
	private String mobile;
	private String username;
	private String photoUrl;
	private String schoolName;
	private String className;
	private int organizationid;
	/**
	 * Zero unless the reply sets it, like every other int field here.
	 */
	private int teacherClassId;
	private int studentClassId;

	public int getUserid() {
		return userid;
	}

	public int getUserType() {
		return userType;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getMobile() {
		return mobile;
	}

	public String getUsername() {
		return username;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	public String getSchoolName() {
		return schoolName;
	}

	public String getClassName() {
		return className;
	}

	public int getOrganizationid() {
		return organizationid;
	}

	public int getTeacherClassId() {
		return teacherClassId;
	}

	public int getStudentClassId() {
		return studentClassId;
	}

}
