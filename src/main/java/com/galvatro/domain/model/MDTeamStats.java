/*
 * Holds team learning hours and three assignment counts, each 0 when unset.
 */
package com.galvatro.domain.model;

import java.util.List;

/**
 * This class holds team stats
 */

public class MDTeamStats {
    public List<TeamCLCHours> teamClcHoursList;
    public int dueInTwoWeeksCount;
    public int overdueAssignmentsCount;
    public int teamAssignmentsCount;
}
