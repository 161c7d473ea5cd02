/*
 * Gson type token for CommunityDataListResult, shared by four community list actions in
 * ResponseParser.
 */
package com.example.wisekindergarten.http;

import com.example.wisekindergarten.model.CommunityDataListResult;

final class CommunityListToken extends com.google.gson.reflect.TypeToken<CommunityDataListResult> {

}
