/*
 * Request body that carries only the new assignment state.
 */
package com.galvatro.model;

public class UpdateAssignmentParameter {
    public String state;
}
