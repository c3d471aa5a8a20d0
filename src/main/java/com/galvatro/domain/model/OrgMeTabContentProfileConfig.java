/*
 * Serializable group of four OrgLabelMenuConfig entries for profile content: clc badges, clc
 * overview, pathway badges and profile score.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class OrgMeTabContentProfileConfig implements Serializable {
    public OrgLabelMenuConfig clcBadges;
    public OrgLabelMenuConfig clcOverview;
    public OrgLabelMenuConfig pathwayBadges;
    public OrgLabelMenuConfig profileScore;
}
