/*
 * Training session attributes; every field except meetingDetails is a string, including id and
 * registrationLimit, and meetingDetails is a nested TrainingMeetingDetails.
 */
package com.galvatro.model;

public class TrainingAttributes {
    public String conferencingTool;
    public String endDate;
    public String id;
    public String lastRegistrationDate;
    public TrainingMeetingDetails meetingDetails;
    public String registrationLimit;
    public String registrationType;
    public String startDate;
    public String timeZone;
}
