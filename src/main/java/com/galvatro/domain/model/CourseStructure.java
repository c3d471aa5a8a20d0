/*
 * The root of a course outline. Chapters hold sequentials, sequentials hold verticals, and
 * verticals hold content items.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class CourseStructure implements Serializable {
    public List<CourseChapter> chapters;
}
