/*
 * One course sequential: an id, a name and its list of CourseVertical entries.
 */
package com.galvatro.model;

import java.util.List;

public class CourseSequential {
    public String id;
    public String name;
    public List<CourseVertical> verticals;
}
