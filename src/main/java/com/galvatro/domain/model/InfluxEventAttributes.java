package com.galvatro.domain.model;

import java.io.Serializable;

public class InfluxEventAttributes implements Serializable {
    public String setCourseEventEndDate;
    public String setCourseEventLanguage;
    public String setCourseEventLocation;
    public String setCourseEventStartDate;
    public String setCourseEventTimeZone;
}
