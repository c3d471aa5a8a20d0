/*
 * Team statistics: a team_clc_hours list plus three assignment counts, each of which is 0 when its
 * key is absent.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MDTeamStats {
    @SerializedName("team_clc_hours")
    public List<TeamCLCHours> teamClcHoursList;
    @SerializedName("team_assignments_count")
    public int teamAssignmentsCount;
    @SerializedName("due_in_two_weeks_count")
    public int dueInTwoWeeksCount;
    @SerializedName("overdue_assignments_count")
    public int overdueAssignmentsCount;
}
