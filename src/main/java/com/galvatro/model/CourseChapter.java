/*
 * One course chapter: a name and its list of CourseSequential entries.
 */
package com.galvatro.model;

import java.util.List;

public class CourseChapter {
    public String name;
    public List<CourseSequential> sequentials;
}
