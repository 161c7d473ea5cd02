package com.example.wisekindergarten.model;

/**
 * Answer carrying one child's attendance record.
 */
public class StudentAttendanceDetailResult extends DataResult<StudentAttendanceDetailData> {
}
