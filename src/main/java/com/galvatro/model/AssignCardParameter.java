/*
 * Wraps a single AssignCardItem under the field name assignment and nothing more.
 */
package com.galvatro.model;

public class AssignCardParameter {
    public AssignCardItem assignment;
}
