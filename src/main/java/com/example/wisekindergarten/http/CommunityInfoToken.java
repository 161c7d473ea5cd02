/*
 * Gson type token through which ResponseParser reads JSON_COMMUNITY_INFO replies as
 * CommunityDetailInfoResult.
 */
package com.example.wisekindergarten.http;

import com.example.wisekindergarten.model.CommunityDetailInfoResult;

final class CommunityInfoToken extends com.google.gson.reflect.TypeToken<CommunityDetailInfoResult> {

}
