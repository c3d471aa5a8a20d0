package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class CourseMetaData implements Serializable {
    public String courseUrl;
    public String description;
    public String endDate;
    public int id;
    public String image;
    public List<String> instructors;
    public String isUserEnrolled;
    public int lecturesCount;
    public int lecturesSize;
    public String logoUrl;
    public String name;
    public String savannahCourseDescription;
    public int savannahCourseId;
    public String startDate;
    public String status;
}
