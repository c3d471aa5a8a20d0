/*
 * Badge settings held as three booleans, each false when its key is absent.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class PathwayWebBadgeConfig {
    public boolean pathwayBadgings;
    public boolean sharePathwayBadgesonLinkedIn;
    @SerializedName("credly_enabled")
    public boolean credlyEnabled;
}
