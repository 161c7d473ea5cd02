/*
 * Holds one parent's contact card: mobile number, name, photo address and numeric user id. It is
 * Serializable with no declared serialVersionUID, so Java computes one from the class shape, and
 * changing the fields changes that value.
 */
package com.example.wisekindergarten.model;

import java.io.Serializable;

/**
 * 类描述：家长联系方式
 */

public class ParentContactInfo implements Serializable {
    private String parentMobile;// 家长手机
    private String parentName;// 家长姓名
    private String parentPhotoUrl;// 家长头像地址
    /**
     * Being an int, the parent user id reads 0 until set.
     */
    private int parentUserId;// 家长用户编号

    public String getParentMobile() {
        return parentMobile;
    }

    public String getParentName() {
        return parentName;
    }

    public String getParentPhotoUrl() {
        return parentPhotoUrl;
    }

    public int getParentUserId() {
        return parentUserId;
    }

    public void setParentMobile(String parentMobile) {
        this.parentMobile = parentMobile;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public void setParentPhotoUrl(String parentPhotoUrl) {
        this.parentPhotoUrl = parentPhotoUrl;
    }

    public void setParentUserId(int parentUserId) {
        this.parentUserId = parentUserId;
    }
}
