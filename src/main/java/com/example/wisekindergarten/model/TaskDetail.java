/*
 * Splits a task's children into two lists: name strings for those not finished, and
 * FinishedStudent records with name and user id for those finished. Both lists start empty and are
 * returned directly, so callers see and change the live lists.
 */
package com.example.wisekindergarten.model;

import java.util.ArrayList;

/**
 * One task's children: the names of those not yet finished, and those finished with their user id.
 */
public class TaskDetail {

	/**
	 * Read-only pair. Its fields have no setters and can be filled only through reflection.
	 */
	public static class FinishedStudent {
		private String name;
		private String userId;

		public String getName() {
			return name;
		}

		public String getUserId() {
			return userId;
		}
	}

	private ArrayList<String> unfinished = new ArrayList<String>();
	private ArrayList<FinishedStudent> finished = new ArrayList<FinishedStudent>();

	public ArrayList<String> getUnfinished() {
		return unfinished;
	}

	public ArrayList<FinishedStudent> getFinished() {
		return finished;
	}

}
