/*
 * Gson TypeToken subclass that records the GrowupRecordListResult type at runtime.
 */
package com.example.wisekindergarten.http;

import com.example.wisekindergarten.model.GrowupRecordListResult;
import com.google.gson.reflect.TypeToken;

final class GrowupRecordListResultToken extends
		TypeToken<GrowupRecordListResult> {
}
