/*
 * A course sequential: its id, name, collapse flag and the CourseVertical list inside it.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class CourseSequential implements Serializable {
    public String id;
    public boolean isCollapsed;
    public String name;
    public List<CourseVertical> verticals;
}
