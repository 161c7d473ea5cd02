/*
 * Holds a failed response's message, state and data, all as strings.
 */
package com.example.wisekindergarten.model;

import java.io.Serializable;

public class ResponseErrorMessage implements Serializable {
	/**
	 * A fixed value keeps the serialized identity stable when methods change.
	 */
	private static final long serialVersionUID = 1L;

	private String message;
	private  String state;
	private String data;

	public String getData() {
		return data;
	}

	public String getMessage() {
		return message;
	}

	public String getState() {
		return state;
	}

	public void setData(String data) {
		this.data = data;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setState(String state) {
		this.state = state;
	}

	@Override
	public String toString() {
		return "ResponseErrorMessage [message=" + message + ", state=" + state
				+ ", data=" + data + "]";
	}

}
