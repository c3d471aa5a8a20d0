/*
 * Five feature settings, from forums to browser use, each held as an OrgLabelMenuConfig.
 */
package com.galvatro.model;

public class OrgSettingConfig {
    public OrgLabelMenuConfig forums;
    public OrgLabelMenuConfig hideCourseInstructor;
    public OrgLabelMenuConfig search;
    public OrgLabelMenuConfig share;
    public OrgLabelMenuConfig shouldUseBrowser;
}
