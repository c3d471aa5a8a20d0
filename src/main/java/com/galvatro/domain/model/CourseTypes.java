/*
 * Three CourseMetaData lists, for completed, enrolled and teaching courses, plus a type string.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class CourseTypes implements Serializable {
    public List<CourseMetaData> completedCoursesList;
    public List<CourseMetaData> enrolledCoursesList;
    public List<CourseMetaData> teachingCoursesList;
    public String type;
}
