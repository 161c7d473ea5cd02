/*
 * Gson TypeToken subclass that records the StudentHealthDataListResult type at runtime for use in
 * deserialization.
 */
package com.example.wisekindergarten.http;

import com.example.wisekindergarten.model.StudentHealthDataListResult;
import com.google.gson.reflect.TypeToken;

final class StudentHealthDataListResultToken extends
		TypeToken<StudentHealthDataListResult> {
}
