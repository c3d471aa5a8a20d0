/*
 * Declares an empty type with no fields or methods.
 */
package com.galvatro.model;

public class NewAssignmentCount {
}
