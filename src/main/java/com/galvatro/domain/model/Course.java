package com.galvatro.domain.model;

import java.io.Serializable;

public class Course implements Serializable {
    public String courseDescription;
    public String courseStructure;
    public String courseTitle;
    public int id;
    public String instructors;
    public String savannahCourseDescription;
    public String savannahCourseId;
}
