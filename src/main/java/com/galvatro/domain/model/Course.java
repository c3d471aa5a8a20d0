/*
 * A course with its title, description, instructors and the CourseStructure of its chapters.
 * savannahCourseId and savannahCourseDescription are kept apart from id and courseDescription.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class Course implements Serializable {
    public String courseDescription;
    public CourseStructure courseStructure;
    public String courseTitle;
    public int id;
    public List<Instructor> instructors;
    public String savannahCourseDescription;
    public int savannahCourseId;
}
