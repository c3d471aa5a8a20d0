/*
 * Root of the course tree: chapters hold sequentials, which hold verticals, which hold content
 * items.
 */
package com.galvatro.model;

import java.util.List;

public class CourseStructure {
    public List<CourseChapter> chapters;
}
