/*
 * Gson TypeToken subclass that records the DynamicReplyListResult type at runtime.
 */
package com.example.wisekindergarten.http;

import com.example.wisekindergarten.model.DynamicReplyListResult;
import com.google.gson.reflect.TypeToken;

final class DynamicReplyListResultToken extends TypeToken<DynamicReplyListResult> {
}
