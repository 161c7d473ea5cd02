/*
 * Mutable pair of two public String fields, both null until assigned.
 */
package com.example.wisekindergarten.logic;

public final class StringPairHolder
{
	public String first;
	public String second;
}
