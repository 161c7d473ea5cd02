package com.example.wisekindergarten.model;

/**
 * Answer carrying the finished and unfinished children of one task.
 */
public class TaskDetailResult extends DataResult<TaskDetail> {
}
