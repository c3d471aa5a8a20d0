/*
 * Course event details as five strings: start and end dates, time zone, language and location.
 */
package com.galvatro.model;

public class InfluxEventAttributes {
    public String courseEventEndDate;
    public String courseEventLanguage;
    public String courseEventLocation;
    public String courseEventStartDate;
    public String courseEventTimeZone;
}
