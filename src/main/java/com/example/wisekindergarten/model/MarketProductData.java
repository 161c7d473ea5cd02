/*
 * Holds one product listing with name, icon, price, author, rank, read count and three yes/no
 * flags: free, bought and collected. The flags start as false, and price and read count are kept
 * as strings rather than numbers.
 */
package com.example.wisekindergarten.model;

import java.io.Serializable;

public class MarketProductData implements Serializable {
	private String productName;
	private String productIcon;
	private String price;
	private String author;
	/**
	 * Starts as Boolean false so the getter returns false, not null, until it is set. Calling
	 * setIsFree(null) brings back null, and unboxing null into a boolean throws
	 * NullPointerException.
	 */
	private Boolean isFree=false;
	private int rankNum;
	private String readNum;
	/**
	 * Starts as false for the same reason as isFree.
	 */
	private Boolean isBuy=false;
	private Boolean isCollection=false;
	public String getAuthor() {
		return author;
	}
	public Boolean getIsBuy() {
		return isBuy;
	}
	public Boolean getIsCollection() {
		return isCollection;
	}
	public Boolean getIsFree() {
		return isFree;
	}
	public String getPrice() {
		return price;
	}
	public String getProductIcon() {
		return productIcon;
	}
	public String getProductName() {
		return productName;
	}
	public int getRankNum() {
		return rankNum;
	}
	public String getReadNum() {
		return readNum;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	public void setIsBuy(Boolean isBuy) {
		this.isBuy = isBuy;
	}
	public void setIsCollection(Boolean isCollection) {
		this.isCollection = isCollection;
	}
	public void setIsFree(Boolean isFree) {
		this.isFree = isFree;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setProductIcon(String productIcon) {
		this.productIcon = productIcon;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public void setRankNum(int rankNum) {
		this.rankNum = rankNum;
	}
	public void setReadNum(String readNum) {
		this.readNum = readNum;
	}

	
	
}
