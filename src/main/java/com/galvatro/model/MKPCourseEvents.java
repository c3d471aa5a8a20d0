/*
 * Holds scheduled and enrolled course event lists with a total count, language maps and location
 * names.
 */
package com.galvatro.model;

import java.util.List;
import java.util.Map;

public class MKPCourseEvents {
    public int total;
    public List<Map<String, String>> languages;
    public List<String> locations;

    public List<CourseEvent> scheduledCourseEvents;

    public List<CourseEvent> enrolledCourseEvents;
}
