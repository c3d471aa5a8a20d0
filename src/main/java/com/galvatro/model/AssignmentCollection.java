/*
 * Pairs a list of Assignment objects with an int assignmentCount kept apart from it.
 */
package com.galvatro.model;

import java.util.List;

public class AssignmentCollection {
    public int assignmentCount;
    public List<Assignment> assignments;
}
