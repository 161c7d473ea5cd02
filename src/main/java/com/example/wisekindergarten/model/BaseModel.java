/*
 * Empty base class that other model types extend; it declares no members.
 */
package com.example.wisekindergarten.model;

public class BaseModel
{
}
