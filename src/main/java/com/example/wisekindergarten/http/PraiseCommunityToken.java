/*
 * Gson type token through which ResponseParser reads JSON_PRAISE_COMMUNITY replies as
 * CommonResult.
 */
package com.example.wisekindergarten.http;

import com.example.wisekindergarten.model.CommonResult;

final class PraiseCommunityToken extends com.google.gson.reflect.TypeToken<CommonResult> {

}
