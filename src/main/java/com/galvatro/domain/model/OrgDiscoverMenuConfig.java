/*
 * Serializable group of seven OrgLabelMenuConfig entries for the discover menu, one per section,
 * such as channels, courses and pathways. Unset entries stay null.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class OrgDiscoverMenuConfig implements Serializable {
    public OrgLabelMenuConfig channels;
    public OrgLabelMenuConfig courses;
    public OrgLabelMenuConfig featuredProviders;
    public OrgLabelMenuConfig pathways;
    public OrgLabelMenuConfig trending;
    public OrgLabelMenuConfig users;
    public OrgLabelMenuConfig videos;
}
