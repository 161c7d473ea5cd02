/*
 * Gson type token through which ResponseParser reads JSON_PUBLISH_COMMUNITY replies as
 * CommonResult.
 */
package com.example.wisekindergarten.http;

import com.example.wisekindergarten.model.CommonResult;

final class PublishCommunityToken extends com.google.gson.reflect.TypeToken<CommonResult> {

}
