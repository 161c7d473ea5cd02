/*
 * Captures HealthCareListResult as a Gson TypeToken through an empty subclass.
 */
package com.example.wisekindergarten.http;

import com.example.wisekindergarten.model.HealthCareListResult;
import com.google.gson.reflect.TypeToken;

final class HealthCareListResultToken extends TypeToken<HealthCareListResult> {
}
