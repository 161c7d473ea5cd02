package com.example.wisekindergarten.model;

/**
 * Answer carrying one child's morning check of today.
 */
public class StudentHealthDataResult extends DataResult<StudentHealthData> {
}
