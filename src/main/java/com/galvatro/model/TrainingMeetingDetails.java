/*
 * Meeting URL, meeting detail type and event recording detail, all strings.
 */
package com.galvatro.model;

public class TrainingMeetingDetails {
    public String eventRecordingDetail;
    public String meetingDetailType;
    public String meetingUrl;
}
