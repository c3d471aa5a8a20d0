/*
 * Serializable customization payload: default topics, SSO URL details, the mobile config tree,
 * custom discover and feed tabs as lists, and a version string.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class OrgCustomizationValue implements Serializable {
    public List<Topic> defaults;
    public List<MicroOrgSsoUrl> details;
    public OrgCustomizationMobileConfig mobile;
    public List<OrgLabelMenuConfig> orgDiscoverCustomTab;
    public List<OrgLabelMenuConfig> orgFeedCustomTab;
    public String version;
}
