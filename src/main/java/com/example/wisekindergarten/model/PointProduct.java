/*
 * Describes one product in the points exchange list: the points it needs, an icon address, an id
 * and a name, added on top of what BaseModel supplies.
 */
package com.example.wisekindergarten.model;

/**
 * 类描述：成长中心-成长中心页面-积分兑换-列表-商品信息
 */

public class PointProduct extends BaseModel {

    /**
     * A plain int with no range check, so zero or negative values pass through unchanged.
     */
    private int needPoint; //兑换所需积分
    private String productIcon;// 商品icon
    /**
     * Kept as a string, unlike the int ids in several other models here.
     */
    private String productId;//商品id
    private String productName;// 商品名称

    public int getNeedPoint() {
        return needPoint;
    }

    public String getProductIcon() {
        return productIcon;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setNeedPoint(int needPoint) {
        this.needPoint = needPoint;
    }

    public void setProductIcon(String productIcon) {
        this.productIcon = productIcon;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
