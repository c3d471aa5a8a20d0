package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class OrgMeTabContentProfileConfig implements Serializable {
    public List<String> clcBadges;
    public String clcOverview;
    public List<String> pathwayBadges;
    public int profileScore;
}
