/*
 * Gson type token through which ResponseParser reads JSON_COMMUNITY_SUBJECT_LIST replies as
 * SubjectListResult.
 */
package com.example.wisekindergarten.http;

import com.example.wisekindergarten.model.SubjectListResult;

final class CommunitySubjectListToken extends com.google.gson.reflect.TypeToken<SubjectListResult> {

}
