/*
 * Serializable middle level of the me-tab content tree, holding the groups, my-content and profile
 * config objects.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class OrgMeTabContentConfig implements Serializable {
    public OrgMeTabContentGroupsConfig groups;
    public OrgMeTabMyContentConfig myContent;
    public OrgMeTabContentProfileConfig profile;
}
