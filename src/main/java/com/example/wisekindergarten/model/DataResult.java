/*
 * The fields are private and the class has no setters or constructor, so only reflection can fill
 * them. Callers read them through the three getters.
 */
package com.example.wisekindergarten.model;

/**
 * The reply envelope of one request: state, message, and data of the type the request answers
 * with. Gson fills it through the subclass named in the request's type token.
 */
public class DataResult<T> {
	/**
	 * Stays null when nothing fills it, so callers must check before use.
	 */
	private T data;
	private String message;
	private String state;

	public T getData() {
		return data;
	}

	public String getMessage() {
		return message;
	}

	public String getState() {
		return state;
	}

}
