/*
 * Captures StudentHealthDataResult as a Gson TypeToken through this empty subclass.
 */
package com.example.wisekindergarten.http;

import com.example.wisekindergarten.model.StudentHealthDataResult;
import com.google.gson.reflect.TypeToken;

final class StudentHealthDataResultToken extends
		TypeToken<StudentHealthDataResult> {
}
