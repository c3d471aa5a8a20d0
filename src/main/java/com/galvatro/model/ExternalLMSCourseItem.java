package com.galvatro.model;

/**
 * One course of the user's external learning system (GET api/v1/user_courses).
 */
public class ExternalLMSCourseItem {
    public ExternalLMSCourse course;
    public String courseType;
    public String deeplinkUrl;
    public String duration;
    public String endDate;
    public String name;
    public String sourceTypeName;
    public String startDate;
    public String status;
    public String type;
}
