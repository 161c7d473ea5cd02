/*
 * Gson TypeToken subclass capturing the ContactListResult type at runtime.
 */
package com.example.wisekindergarten.http;

import com.example.wisekindergarten.model.ContactListResult;
import com.google.gson.reflect.TypeToken;

final class ContactListResultToken extends TypeToken<ContactListResult> {
}
