/*
 * Holds the ids of completed modules as strings.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class CourseCompleted implements Serializable {
    public List<String> completedModule;
}
