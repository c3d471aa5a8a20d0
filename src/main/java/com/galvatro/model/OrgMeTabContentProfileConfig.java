/*
 * Four profile-section entries of the me tab, each held as an OrgLabelMenuConfig.
 */
package com.galvatro.model;

public class OrgMeTabContentProfileConfig {
    public OrgLabelMenuConfig meTabContentClcBadges;
    public OrgLabelMenuConfig meTabContentClcOverview;
    public OrgLabelMenuConfig meTabContentPathwayBadges;
    public OrgLabelMenuConfig meTabContentProfileScore;
}
