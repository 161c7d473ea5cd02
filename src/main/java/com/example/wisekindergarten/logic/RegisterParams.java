/*
 * Holder with two public, mutable fields and no checks; callers set and read them directly.
 */
package com.example.wisekindergarten.logic;

/**
 * The two fields a registration sends: the phone number and the MD5 of the password.
 */
public final class RegisterParams {

	public String mobile;
	public String password;

}
