/*
 * Serializable group of seven OrgLabelMenuConfig entries for the me-tab stats: career advisor,
 * expertise, interest, leaderboard, followers, following and smartbite score. It is the type of
 * OrgMeTabMenuConfig.meTabStats.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class OrgMeTabStatesConfig implements Serializable {
    public OrgLabelMenuConfig meCareerAdvisor;
    public OrgLabelMenuConfig meExpertise;
    public OrgLabelMenuConfig meInterest;
    public OrgLabelMenuConfig meLeaderboard;
    public OrgLabelMenuConfig meTabStatsFollowers;
    public OrgLabelMenuConfig meTabStatsFollowing;
    public OrgLabelMenuConfig meTabStatsSmartbiteScore;
}
