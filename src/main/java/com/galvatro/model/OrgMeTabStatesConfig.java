package com.galvatro.model;

import java.util.List;

public class OrgMeTabStatesConfig {
    public String meTabStatsCareerAdvisor;
    public String meTabStatsExpertise;
    public List<String> meTabStatsFollowers;
    public String meTabStatsFollowing;
    public String meTabStatsInterest;
    public String meTabStatsLeaderboard;
    public int meTabStatsSmartbiteScore;
}
