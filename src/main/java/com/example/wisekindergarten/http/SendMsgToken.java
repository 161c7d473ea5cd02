/*
 * Gson type token through which ResponseParser reads JSON_SEND_MSG replies as CommonResult.
 */
package com.example.wisekindergarten.http;

import com.example.wisekindergarten.model.CommonResult;

final class SendMsgToken extends com.google.gson.reflect.TypeToken<CommonResult> {

}
