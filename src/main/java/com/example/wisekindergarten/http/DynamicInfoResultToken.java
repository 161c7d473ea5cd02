/*
 * Gson TypeToken subclass that captures the DynamicInfoResult type at runtime.
 */
package com.example.wisekindergarten.http;

import com.example.wisekindergarten.model.DynamicInfoResult;
import com.google.gson.reflect.TypeToken;

final class DynamicInfoResultToken extends TypeToken<DynamicInfoResult> {
}
