/*
 * Holds the CourseContentItem list of one vertical in the course tree.
 */
package com.galvatro.model;

import java.util.List;

public class CourseVertical {
    public List<CourseContentItem> contentItems;
}
