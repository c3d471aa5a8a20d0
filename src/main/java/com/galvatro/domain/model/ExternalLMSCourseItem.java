/*
 * An item from an external learning system: its course, type, deep link, duration, start and end
 * dates as strings, status and source type name.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class ExternalLMSCourseItem implements Serializable {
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
