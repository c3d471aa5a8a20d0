/*
 * Gson model of one scheduled course event: place, time zone, seats, status and enrollment links.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class CourseEvent {
    public String country;
    public String companyName;
    public int seatsAvailable;
    public String timeZone;
    public String location;

    /**
     * Reads "eventStatus" or "enrollmentStatus".
     */
    @SerializedName(alternate = "enrollmentStatus", value = "eventStatus")
    public String eventStatus;

    /**
     * Reads "eventStatusKey" or "enrollmentStatusKey".
     */
    @SerializedName(alternate = "enrollmentStatusKey", value = "eventStatusKey")
    public String eventStatusKey;

    public String endDate;
    public String language;
    public String startDate;
    public String callToAction;
    public String courseEventSku;
    public String priceText;
    public String eventImage;

    /**
     * Reads "enrollmentLink" or "courseLink".
     */
    @SerializedName(alternate = "courseLink",value = "enrollmentLink")
    public String enrollmentLink;

    public String timeWithTimezone;

    /**
     * Boxed, so null when absent; seat counts read as 0.
     */
    public Boolean waitListEnabled;

    public int waitingListRemainingSeats;
}
