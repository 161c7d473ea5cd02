/*
 * Gson TypeToken subclass that captures the TaskDetailResult type at runtime.
 */
package com.example.wisekindergarten.http;

import com.example.wisekindergarten.model.TaskDetailResult;
import com.google.gson.reflect.TypeToken;

final class TaskDetailResultToken extends TypeToken<TaskDetailResult> {
}
