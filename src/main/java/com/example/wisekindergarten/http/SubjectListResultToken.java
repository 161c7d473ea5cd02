/*
 * Empty TypeToken subclass giving Gson the SubjectListResult type to use.
 */
package com.example.wisekindergarten.http;

import com.example.wisekindergarten.model.SubjectListResult;
import com.google.gson.reflect.TypeToken;

final class SubjectListResultToken extends TypeToken<SubjectListResult> {
}
