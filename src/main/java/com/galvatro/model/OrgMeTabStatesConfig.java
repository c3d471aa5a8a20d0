/*
 * Seven me-tab stats entries, each an OrgLabelMenuConfig, used as the type of the meTabStats field
 * in OrgMeTabMenuConfig.
 */
package com.galvatro.model;

public class OrgMeTabStatesConfig {
    public OrgLabelMenuConfig meTabStatsCareerAdvisor;
    public OrgLabelMenuConfig meTabStatsExpertise;
    public OrgLabelMenuConfig meTabStatsFollowers;
    public OrgLabelMenuConfig meTabStatsFollowing;
    public OrgLabelMenuConfig meTabStatsInterest;
    public OrgLabelMenuConfig meTabStatsLeaderboard;
    public OrgLabelMenuConfig meTabStatsSmartbiteScore;
}
