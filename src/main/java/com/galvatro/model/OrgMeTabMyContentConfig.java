package com.galvatro.model;

import java.util.List;

public class OrgMeTabMyContentConfig {
    public List<String> meTabMyContentMyChannels;
    public String meTabMyContentMyCompleted;
    public List<String> meTabMyContentMyJourneys;
    public List<String> meTabMyContentMyLivestreams;
    public List<String> meTabMyContentMyPathways;
    public List<String> meTabMyContentMyPitches;
    public String meTabMyContentMyPrivate;
    public List<String> meTabMyContentMySmartbites;
    public String meTabMyContentSharedWithMe;
    public String meTabMyContentSharedWithTeam;
}
