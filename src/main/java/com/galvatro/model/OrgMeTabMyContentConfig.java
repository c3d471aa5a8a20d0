package com.galvatro.model;

public class OrgMeTabMyContentConfig {
    public OrgLabelMenuConfig meTabMyContentMyChannels;
    public OrgLabelMenuConfig meTabMyContentMyCompleted;
    public OrgLabelMenuConfig meTabMyContentMyJourneys;
    public OrgLabelMenuConfig meTabMyContentMyLivestreams;
    public OrgLabelMenuConfig meTabMyContentMyPathways;
    public OrgLabelMenuConfig meTabMyContentMyPitches;
    public OrgLabelMenuConfig meTabMyContentMyPrivate;
    public OrgLabelMenuConfig meTabMyContentMySmartbites;
    public OrgLabelMenuConfig meTabMyContentSharedWithMe;
    public OrgLabelMenuConfig meTabMyContentSharedWithTeam;
}
