/*
 * Holds left-rail settings; Gson reads the announcements entry from the key given in
 * @SerializedName.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class LeftRailFields {
    @SerializedName("web/leftRail/announcements")
    public OrgLabelMenuConfig leftRailAnnouncements;
    public LeftRailTeamActivity leftRailTeamActivity;
}
