package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable holder of an Assignment list and a separate int count.
 */
public class AssignmentCollection implements Serializable {
    public int assignmentCount;
    public List<Assignment> assignments;
}
