/*
 * Gson type token through which ResponseParser reads JSON_HOT_TOPIC replies as
 * HotTopicDataListResult.
 */
package com.example.wisekindergarten.http;

import com.example.wisekindergarten.model.HotTopicDataListResult;

final class HotTopicListToken extends com.google.gson.reflect.TypeToken<HotTopicDataListResult> {

}
