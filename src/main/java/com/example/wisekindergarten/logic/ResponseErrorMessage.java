/*
 * Serializable holder for an error reply's data, message and state. Only message can be read back,
 * while message and state can be set.
 */
package com.example.wisekindergarten.logic;

import java.io.Serializable;

public class ResponseErrorMessage implements Serializable {

	private static final long serialVersionUID = 1L;
	private String data;
	private String message;
	private String state;

	public final String getMessage() {
		return message;
	}

	public final void setMessage(String message) {
		this.message = message;
	}

	public final void setState(String state) {
		this.state = state;
	}

}
