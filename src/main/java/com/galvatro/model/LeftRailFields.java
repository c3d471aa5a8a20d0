package com.galvatro.model;

import java.util.List;

public class LeftRailFields {
    public List<LeftRailAnnouncement> leftRailAnnouncements;
    public LeftRailTeamActivity leftRailTeamActivity;
}
