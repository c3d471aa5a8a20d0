/*
 * Holds one OrgLabelMenuConfig for each of seven discover sections: channels, courses, featured
 * providers, pathways, trending, users and videos.
 */
package com.galvatro.model;

public class OrgDiscoverMenuConfig {
    public OrgLabelMenuConfig channels;
    public OrgLabelMenuConfig courses;
    public OrgLabelMenuConfig featuredProviders;
    public OrgLabelMenuConfig pathways;
    public OrgLabelMenuConfig trending;
    public OrgLabelMenuConfig users;
    public OrgLabelMenuConfig videos;
}
