/*
 * Captures PersonalDataResult for Gson by subclassing TypeToken with no body.
 */
package com.example.wisekindergarten.http;

import com.example.wisekindergarten.model.PersonalDataResult;
import com.google.gson.reflect.TypeToken;

final class PersonalDataResultToken extends TypeToken<PersonalDataResult> {
}
