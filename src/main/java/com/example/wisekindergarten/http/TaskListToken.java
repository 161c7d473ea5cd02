/*
 * Gson type token through which ResponseParser reads JSON_TASK_LIST replies as TaskListResult.
 */
package com.example.wisekindergarten.http;

import com.example.wisekindergarten.model.TaskListResult;

final class TaskListToken extends com.google.gson.reflect.TypeToken<TaskListResult> {

}
