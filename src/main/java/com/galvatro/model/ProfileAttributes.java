/*
 * Holds a user's profile attributes, and the annotated fields map snake_case JSON keys such as dob
 * and tac_accepted onto camelCase Java names through Gson.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProfileAttributes {

    public String language;
    /**
     * The three numeric codes are boxed Integer, so a missing key stays null instead of becoming
     * 0. The explicit null initialisers only repeat Java's default.
     */
    public Integer gender = null;
    public Integer domain = null;
    @SerializedName("occupation_id")
    public Integer occupationId = null;
    @SerializedName("tac_accepted")
    public String tacAccepted;
    @SerializedName("mobile_number")
    public String mobileNumber;
    @SerializedName("dob")
    public String dateOfBirth;
    @SerializedName("time_zone")
    public String timeZone;
    @SerializedName("job_title")
    public String jobTitle;
    @SerializedName("dashboard_info")
    public List<DashboardInfo> dashboardInfo;
    @SerializedName("learning_topics")
    public List<Topic> learningTopics;
    @SerializedName("expert_topics")
    public List<Topic> expertTopics;

}
