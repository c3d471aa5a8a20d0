package com.galvatro.model;

import java.util.List;

public class OrgMeTabContentProfileConfig {
    public List<String> meTabContentClcBadges;
    public String meTabContentClcOverview;
    public List<String> meTabContentPathwayBadges;
    public int meTabContentProfileScore;
}
