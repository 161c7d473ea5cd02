/*
 * Gson type token through which ResponseParser reads JSON_MSG_SESSION_LIST replies as
 * MsgSessionListResult.
 */
package com.example.wisekindergarten.http;

import com.example.wisekindergarten.model.MsgSessionListResult;

final class MsgSessionListToken extends com.google.gson.reflect.TypeToken<MsgSessionListResult> {

}
