package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class OrgCustomizationMobileConfig implements Serializable {
    public String create;
    public OrgDiscoverMenuConfig discover;
    public OrgFeedMenuConfig feed;
    public String header;
    public String learn;
    public MeTabV2 meTabV2;
    public List<OrgSettingConfig> settings;
    public OrgTopMenuConfig topMenu;
}
