/*
 * Gson type token through which ResponseParser reads JSON_REPLY_COMMUNITY replies as
 * CommunityReplyListResult.
 */
package com.example.wisekindergarten.http;

import com.example.wisekindergarten.model.CommunityReplyListResult;

final class CommunityReplyListToken extends com.google.gson.reflect.TypeToken<CommunityReplyListResult> {

}
