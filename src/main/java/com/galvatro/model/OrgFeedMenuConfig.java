/*
 * Groups five feed menu entries, each held as an OrgLabelMenuConfig.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class OrgFeedMenuConfig {
    public OrgLabelMenuConfig featured;
    /**
     * Gson reads this field from the slash-containing key named here, not from the field name.
     */
    @SerializedName("feed/myAssignments")
    public OrgLabelMenuConfig myAssignments;
    public OrgLabelMenuConfig teamActivity;
    public OrgLabelMenuConfig teamLearning;
    public OrgLabelMenuConfig todaysLearning;
}
