/*
 * Label settings for the three assignment priority levels. Each key is a web/assignmentPriority/
 * path with slashes, so it must match that exact text.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class OrgAssignmentPriorityLabels {

    @SerializedName("web/assignmentPriority/mandatory")
    public OrgLabelMenuConfig orgAssignmentPriorityLabelMandatory;

    @SerializedName("web/assignmentPriority/optional")
    public OrgLabelMenuConfig orgAssignmentPriorityLabelOptional;

    @SerializedName("web/assignmentPriority/recommended")
    public OrgLabelMenuConfig orgAssignmentPriorityLabelRecommended;
}
