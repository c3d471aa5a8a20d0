/*
 * Single-entry wrapper that holds the my-groups label menu setting.
 */
package com.galvatro.model;

public class OrgMeTabContentGroupsConfig {
    public OrgLabelMenuConfig meTabContentMyGroups;
}
