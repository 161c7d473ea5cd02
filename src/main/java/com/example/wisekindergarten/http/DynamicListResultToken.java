/*
 * Captures DynamicListResult for Gson by subclassing TypeToken with no body.
 */
package com.example.wisekindergarten.http;

import com.example.wisekindergarten.model.DynamicListResult;
import com.google.gson.reflect.TypeToken;

final class DynamicListResultToken extends TypeToken<DynamicListResult> {
}
