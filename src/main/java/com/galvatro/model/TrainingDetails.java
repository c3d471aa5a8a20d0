/*
 * Training details, also nested in RegisterUserForVILT. Unlike TrainingAttributes, id,
 * registrationLimit and registrationsCount are ints here, and meeting and recording details are
 * lists of strings.
 */
package com.galvatro.model;

import java.util.List;

public class TrainingDetails {
    public String conferencingTool;
    public String endDate;
    public int id;
    public String lastRegistrationDate;
    public String meetingDetailType;
    public List<String> meetingDetails;
    public List<String> recordingDetails;
    public int registrationLimit;
    public String registrationType;
    public Registrations registrations;
    public int registrationsCount;
    public String startDate;
    public String timeZone;
}
