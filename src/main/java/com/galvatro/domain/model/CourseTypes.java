package com.galvatro.domain.model;

import java.io.Serializable;

public class CourseTypes implements Serializable {
    public String completedCoursesList;
    public String enrolledCoursesList;
    public String teachingCoursesList;
    public String type;
}
