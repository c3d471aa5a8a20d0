/*
 * Holds five custom label configs, from beginner to advanced plus expertise and interests, each
 * read from a fixed key.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class OrgCustomLabels {
    @SerializedName("web/labels/advanced")
    public OrgLabelMenuConfig orgCustomLabelAdvanced;
    @SerializedName("web/labels/beginner")
    public OrgLabelMenuConfig orgCustomLabelBeginner;
    @SerializedName("web/labels/expertise")
    public OrgLabelMenuConfig orgCustomLabelExpertise;
    @SerializedName("web/labels/interests")
    public OrgLabelMenuConfig orgCustomLabelInterest;
    @SerializedName("web/labels/intermediate")
    public OrgLabelMenuConfig orgCustomLabelIntermediate;
}
