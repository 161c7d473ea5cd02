/*
 * Gson TypeToken subclass that records the CompleteTaskShowResult type at runtime.
 */
package com.example.wisekindergarten.http;

import com.example.wisekindergarten.model.CompleteTaskShowResult;
import com.google.gson.reflect.TypeToken;

final class CompleteTaskShowResultToken extends
		TypeToken<CompleteTaskShowResult> {
}
