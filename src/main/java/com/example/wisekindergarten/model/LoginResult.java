package com.example.wisekindergarten.model;

/**
 * Answer to a login or third-party login.
 */
public class LoginResult extends DataResult<UserData> {
}
