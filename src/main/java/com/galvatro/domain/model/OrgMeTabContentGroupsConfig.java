/*
 * Serializable holder of a single OrgLabelMenuConfig for the my-groups entry.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class OrgMeTabContentGroupsConfig implements Serializable {
    public OrgLabelMenuConfig myGroups;
}
