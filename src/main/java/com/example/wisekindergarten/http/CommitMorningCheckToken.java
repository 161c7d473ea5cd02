/*
 * Captures CommonResult as a Gson TypeToken through this empty subclass.
 */
package com.example.wisekindergarten.http;

import com.example.wisekindergarten.model.CommonResult;
import com.google.gson.reflect.TypeToken;

final class CommitMorningCheckToken extends TypeToken<CommonResult> {
}
