/*
 * Holds profile values such as topic lists, contact data and job title. This class is not
 * Serializable.
 */
package com.galvatro.domain.model;

import java.util.List;

public class ProfileAttributes {
    public List<DashboardInfo> dashboardInfo;

    public List<Topic> expertTopics;

    public List<Topic> learningTopics;

    /**
     * These boxed Integer fields start as null, so an unset value can be told apart from zero.
     */
    public Integer domain = null;

    public String mobileNumber;

    public String dateOfBirth;

    public String jobTitle;

    public String tacAccepted;

    public Integer gender = null;

    public String language;

    public Integer occupationId = null;
}
