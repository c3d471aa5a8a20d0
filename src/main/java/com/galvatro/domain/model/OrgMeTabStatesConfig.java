package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class OrgMeTabStatesConfig implements Serializable {
    public String meCareerAdvisor;
    public String meExpertise;
    public String meInterest;
    public String meLeaderboard;
    public List<String> meTabStatsFollowers;
    public String meTabStatsFollowing;
    public int meTabStatsSmartbiteScore;
}
