/*
 * Gson type token through which ResponseParser reads JSON_CALL_STUDENT_ATTENDANCE replies as
 * CommonResult.
 */
package com.example.wisekindergarten.http;

import com.example.wisekindergarten.model.CommonResult;

final class CallStudentAttendanceToken extends com.google.gson.reflect.TypeToken<CommonResult> {

}
