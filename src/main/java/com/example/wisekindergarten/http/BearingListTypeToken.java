/*
 * Subclasses Gson's TypeToken so the BearingListResult type is captured for deserialization.
 */
package com.example.wisekindergarten.http;

import com.example.wisekindergarten.model.BearingListResult;
import com.google.gson.reflect.TypeToken;

final class BearingListTypeToken extends TypeToken<BearingListResult> {
}
