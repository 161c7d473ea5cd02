/*
 * Gson TypeToken subclass that captures the LoginResult type at runtime.
 */
package com.example.wisekindergarten.http;

import com.example.wisekindergarten.model.LoginResult;
import com.google.gson.reflect.TypeToken;

final class LoginResultToken extends TypeToken<LoginResult> {
}
