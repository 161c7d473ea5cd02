/*
 * Gson type token through which ResponseParser reads JSON_ATTENDANCE_DETAIL_EDIT replies as
 * CommonResult.
 */
package com.example.wisekindergarten.http;

import com.example.wisekindergarten.model.CommonResult;

final class AttendanceDetailEditToken extends com.google.gson.reflect.TypeToken<CommonResult> {

}
