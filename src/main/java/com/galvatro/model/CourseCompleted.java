/*
 * Holds a list of completed module id strings.
 */
package com.galvatro.model;

import java.util.List;

public class CourseCompleted {
    public List<String> completedModule;
}
