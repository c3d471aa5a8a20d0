/*
 * Course details: name, description, logo URL, instructors, string start and end dates and an
 * enrollment flag.
 */
package com.galvatro.model;

import java.util.List;

public class CourseMetaData {
    public String description;
    public String endDate;
    public int id;
    public List<String> instructors;
    public boolean isUserEnrolled;
    public String logoUrl;
    public String name;
    public String savannahCourseDescription;
    /**
     * A separate int from id, paired with its own savannahCourseDescription; nothing here links
     * the two ids.
     */
    public int savannahCourseId;
    public String startDate;
}
