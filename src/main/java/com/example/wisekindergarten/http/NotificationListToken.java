/*
 * Gson type token through which ResponseParser reads JSON_NOTIFICATION_LIST replies as
 * NotificationListResult.
 */
package com.example.wisekindergarten.http;

import com.example.wisekindergarten.model.NotificationListResult;

final class NotificationListToken extends com.google.gson.reflect.TypeToken<NotificationListResult> {

}
