/*
 * Declares an empty final class whose only member is its implicit public no-argument constructor.
 */
package com.example.wisekindergarten.logic;

public final class ReplyCommunityRequester {
}
