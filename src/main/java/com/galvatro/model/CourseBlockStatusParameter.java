/*
 * Reports one course module's state by module id, module type and state strings.
 */
package com.galvatro.model;

public class CourseBlockStatusParameter {
    public String moduleId;
    public String moduleType;
    public String state;
}
