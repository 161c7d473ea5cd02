/*
 * Gson type token through which ResponseParser reads JSON_PUBLISH_NOTIFICATION replies as
 * CommonResult.
 */
package com.example.wisekindergarten.http;

import com.example.wisekindergarten.model.CommonResult;

final class PublishNotificationToken extends com.google.gson.reflect.TypeToken<CommonResult> {

}
