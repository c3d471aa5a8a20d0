/*
 * Wraps the list of TeamActivityItem entries under activityStreams.
 */
package com.galvatro.model;

import java.util.List;

public class TeamActivity {
    public List<TeamActivityItem> activityStreams;
}
