/*
 * Wraps one Card under the entity field.
 */
package com.galvatro.model;

public class StructuredItems {
    public Card entity;
}
