/*
 * Groups the three me-tab content sub-configs: groups, my content and profile.
 */
package com.galvatro.model;

public class OrgMeTabContentConfig {
    public OrgMeTabContentGroupsConfig groups;
    public OrgMeTabMyContentConfig myContent;
    public OrgMeTabContentProfileConfig profile;
}
