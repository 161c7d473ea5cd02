/*
 * Subclassing TypeToken records CommonResult as this token's type for Gson.
 */
package com.example.wisekindergarten.http;

import com.example.wisekindergarten.model.CommonResult;
import com.google.gson.reflect.TypeToken;

final class CommonResultToken extends TypeToken<CommonResult> {
}
