package com.example.wisekindergarten.model;

/**
 * Answer to the profile request.
 */
public class PersonalDataResult extends DataResult<PersonalData> {
}
