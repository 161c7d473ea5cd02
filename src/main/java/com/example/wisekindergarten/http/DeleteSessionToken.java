/*
 * Gson type token through which ResponseParser reads JSON_DELETE_SESSION replies as CommonResult.
 */
package com.example.wisekindergarten.http;

import com.example.wisekindergarten.model.CommonResult;

final class DeleteSessionToken extends com.google.gson.reflect.TypeToken<CommonResult> {

}
