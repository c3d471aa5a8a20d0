/*
 * Filter by resource id and destination, between a start time and an end time.
 */
package com.galvatro.model;

public class RtmMessageHistoryResourceFilterParams {
    public String resourceId;
    public String destination;
    public String startTime;
    public String endTime;
}
