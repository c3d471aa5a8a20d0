/*
 * Two header colour settings, each held as an OrgLabelMenuConfig.
 */
package com.galvatro.model;

public class OrgHeaderConfig {
    public OrgLabelMenuConfig headerBackgroundColor;
    public OrgLabelMenuConfig headerIconColor;
}
