package com.example.wisekindergarten.logic;

/** Placeholder component in the app-logic layer. */
public final class PublishDynamicRequester {
}
