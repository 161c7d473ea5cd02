/*
 * Gson type token through which ResponseParser reads JSON_ATTENDANCE_DETAIL replies as
 * StudentAttendanceDetailResult.
 */
package com.example.wisekindergarten.http;

import com.example.wisekindergarten.model.StudentAttendanceDetailResult;

final class StudentAttendanceDetailToken extends com.google.gson.reflect.TypeToken<StudentAttendanceDetailResult> {

}
