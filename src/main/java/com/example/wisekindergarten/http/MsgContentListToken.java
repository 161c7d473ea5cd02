/*
 * Gson type token through which ResponseParser reads JSON_MSG_CONTENT_LIST replies as
 * MsgContentListResult.
 */
package com.example.wisekindergarten.http;

import com.example.wisekindergarten.model.MsgContentListResult;

final class MsgContentListToken extends com.google.gson.reflect.TypeToken<MsgContentListResult> {

}
