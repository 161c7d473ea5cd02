package com.example.wisekindergarten.model;

/**
 * Answer carrying one class dynamic.
 */
public class DynamicInfoResult extends DataResult<ClassDynamicData> {
}
