/*
 * Mutable pair of two public string fields, both null until assigned.
 */
package com.example.wisekindergarten.logic;

public final class StringPair {

    public String first;

    public String second;

    public StringPair() {
        super();
    }
}
