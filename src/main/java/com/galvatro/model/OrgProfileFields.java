/*
 * Visibility and label settings for four profile sections, each keyed by a web/profile/ path. Note
 * that the teams key fills orgPeopleFieldsValues.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class OrgProfileFields {

    @SerializedName("web/profile/profile")
    public OrgProfileFieldsValues orgProfileValues;

    @SerializedName("web/profile/teams")
    public OrgProfileFieldsValues orgPeopleFieldsValues;

    @SerializedName("web/profile/content")
    public OrgProfileFieldsValues orgContentValues;

    @SerializedName("web/profile/learningQueue")
    public OrgProfileFieldsValues orgLearningQueueValues;

}
