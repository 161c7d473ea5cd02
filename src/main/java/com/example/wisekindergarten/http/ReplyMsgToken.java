/*
 * Gson type token through which ResponseParser reads JSON_REPLY_MSG replies as CommonResult.
 */
package com.example.wisekindergarten.http;

import com.example.wisekindergarten.model.CommonResult;

final class ReplyMsgToken extends com.google.gson.reflect.TypeToken<CommonResult> {

}
