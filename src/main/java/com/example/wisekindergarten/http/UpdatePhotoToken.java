/*
 * Gson type token through which ResponseParser reads JSON_UPDATE_PHOTO replies as CommonResult.
 */
package com.example.wisekindergarten.http;

import com.example.wisekindergarten.model.CommonResult;

final class UpdatePhotoToken extends com.google.gson.reflect.TypeToken<CommonResult> {

}
