/*
 * Pairs a product category id with its display name; both are strings set and read through plain
 * accessors, with no checks and null as their only default.
 */
package com.example.wisekindergarten.model;

/**
 * 类描述：商品品类数据
 */

public class ProductCatorgryData {
    private String catorgryId;// 品类id
    private String catorgryName;// 品类名称

    public String getCatorgryId() {
        return catorgryId;
    }

    public String getCatorgryName() {
        return catorgryName;
    }

    public void setCatorgryId(String catorgryId) {
        this.catorgryId = catorgryId;
    }

    public void setCatorgryName(String catorgryName) {
        this.catorgryName = catorgryName;
    }
}
