package com.example.wisekindergarten.model;

/**
 * Answer carrying one discussion with its replies.
 */
public class CommunityDetailInfoResult extends DataResult<CommunityDetailData> {
}
