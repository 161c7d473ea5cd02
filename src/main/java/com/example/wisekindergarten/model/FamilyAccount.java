/*
 * Holds one account as strings (number, icon, name, password) plus a flag marking the main
 * account.
 */
package com.example.wisekindergarten.model;

public class FamilyAccount {
	
	private String accountNum;	
	private String accountIcon;
	private String accountName;
	private String accountPwd;
	/**
	 * A Boolean object, so it stays null until set, and assigning getIsMajor() to a plain boolean
	 * while it is null throws NullPointerException.
	 */
	private Boolean isMajor;
	
	public String getAccountIcon() {
		return accountIcon;
	}
	public String getAccountName() {
		return accountName;
	}
	public String getAccountNum() {
		return accountNum;
	}
	public String getAccountPwd() {
		return accountPwd;
	}
	public Boolean getIsMajor() {
		return isMajor;
	}
	public void setAccountIcon(String accountIcon) {
		this.accountIcon = accountIcon;
	}
	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}
	public void setAccountNum(String accountNum) {
		this.accountNum = accountNum;
	}
	public void setAccountPwd(String accountPwd) {
		this.accountPwd = accountPwd;
	}
	public void setIsMajor(Boolean isMajor) {
		this.isMajor = isMajor;
	}
	
	

}
