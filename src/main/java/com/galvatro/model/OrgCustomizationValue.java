/*
 * Carries org customization: default topics, SSO details, discover and feed configs, custom tab
 * lists, mobile and web configs, and a version string.
 */
package com.galvatro.model;

import java.util.List;

public class OrgCustomizationValue {
    public List<Topic> defaults;
    public List<MicroOrgSsoUrl> details;
    /**
     * A separate object from mobile.discover; the feed field likewise sits apart from mobile.feed.
     */
    public OrgDiscoverMenuConfig discover;
    public OrgFeedMenuConfig feed;
    public OrgCustomizationMobileConfig mobile;
    public List<OrgLabelMenuConfig> orgDiscoverCustomTab;
    public List<OrgLabelMenuConfig> orgFeedCustomTab;
    public String version;
    public OrgCustomizationWebConfig web;
}
