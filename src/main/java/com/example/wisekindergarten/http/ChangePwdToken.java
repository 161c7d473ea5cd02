/*
 * Gson type token through which ResponseParser reads JSON_CHANGE_PWD replies as CommonResult.
 */
package com.example.wisekindergarten.http;

import com.example.wisekindergarten.model.CommonResult;

final class ChangePwdToken extends com.google.gson.reflect.TypeToken<CommonResult> {

}
