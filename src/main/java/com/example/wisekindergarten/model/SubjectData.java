/*
 * Holds one theme activity category: a category code and its display name, both strings. It is
 * Serializable with no declared serialVersionUID, so Java computes one from the class.
 */
package com.example.wisekindergarten.model;

import java.io.Serializable;

/**
 * 类描述：主题活动-主题活动页面-活动主题列表#分类名称
 */

public class SubjectData implements Serializable {

    private String smallCategoryCd; // 主题分类ID
    private String smallCategoryName; // 分类名称

    public String getSmallCategoryCd() {
        return smallCategoryCd;
    }

    public String getSmallCategoryName() {
        return smallCategoryName;
    }

    public void setSmallCategoryCd(String smallCategoryCd) {
        this.smallCategoryCd = smallCategoryCd;
    }

    public void setSmallCategoryName(String smallCategoryName) {
        this.smallCategoryName = smallCategoryName;
    }
}
