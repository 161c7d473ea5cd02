/*
 * Gson TypeToken subclass that captures the StudentListResult type at runtime.
 */
package com.example.wisekindergarten.http;

import com.example.wisekindergarten.model.StudentListResult;
import com.google.gson.reflect.TypeToken;

final class StudentListResultToken extends TypeToken<StudentListResult> {
}
