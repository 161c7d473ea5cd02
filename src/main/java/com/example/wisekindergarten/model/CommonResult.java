package com.example.wisekindergarten.model;

/**
 * Answer whose data is a plain string (a name list, an id, or empty).
 */
public class CommonResult extends DataResult<String> {
}
