/*
 * The single private field has no setter, so only reflection can fill it.
 */
package com.example.wisekindergarten.model;

/**
 * The profile fields the home screens reload after a photo change.
 */
public class PersonalData {
	private String photoUrl;

	public String getPhotoUrl() {
		return photoUrl;
	}

}
