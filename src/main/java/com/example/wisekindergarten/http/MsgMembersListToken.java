/*
 * Gson type token through which ResponseParser reads JSON_MSG_MEMBERS replies as
 * MsgMembersListResult.
 */
package com.example.wisekindergarten.http;

import com.example.wisekindergarten.model.MsgMembersListResult;

final class MsgMembersListToken extends com.google.gson.reflect.TypeToken<MsgMembersListResult> {

}
