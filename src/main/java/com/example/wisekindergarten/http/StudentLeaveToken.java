/*
 * Gson type token through which ResponseParser reads JSON_STUDENT_LEAVE replies as CommonResult.
 */
package com.example.wisekindergarten.http;

import com.example.wisekindergarten.model.CommonResult;

final class StudentLeaveToken extends com.google.gson.reflect.TypeToken<CommonResult> {

}
