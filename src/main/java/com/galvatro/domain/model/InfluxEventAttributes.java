/*
 * Course event details: start and end dates, language, location and time zone, all held as
 * strings. Each setter assigns one field with no parsing or checks, so whatever format a caller
 * passes is kept exactly as given.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class InfluxEventAttributes implements Serializable {
    public String courseEventEndDate;
    public String courseEventLanguage;
    public String courseEventLocation;
    public String courseEventStartDate;
    public String courseEventTimeZone;

    public void setCourseEventEndDate(String courseEventEndDate) {
        this.courseEventEndDate = courseEventEndDate;
    }

    public void setCourseEventLanguage(String courseEventLanguage) {
        this.courseEventLanguage = courseEventLanguage;
    }

    public void setCourseEventLocation(String courseEventLocation) {
        this.courseEventLocation = courseEventLocation;
    }

    public void setCourseEventStartDate(String courseEventStartDate) {
        this.courseEventStartDate = courseEventStartDate;
    }

    public void setCourseEventTimeZone(String courseEventTimeZone) {
        this.courseEventTimeZone = courseEventTimeZone;
    }
}
