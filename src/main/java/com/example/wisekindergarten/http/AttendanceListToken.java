/*
 * Gson type token through which ResponseParser reads JSON_ATTENDANCE_LIST replies as
 * AttendanceListResult.
 */
package com.example.wisekindergarten.http;

import com.example.wisekindergarten.model.AttendanceListResult;

final class AttendanceListToken extends com.google.gson.reflect.TypeToken<AttendanceListResult> {

}
