/*
 * Groups the mobile menu configs: create, discover, feed, header, learn, me tab, settings and top
 * menu.
 */
package com.galvatro.model;

public class OrgCustomizationMobileConfig {
    public OrgCreateMenuConfig create;
    public OrgDiscoverMenuConfig discover;
    public OrgFeedMenuConfig feed;
    public OrgHeaderConfig header;
    public OrgLearnMenuConfig learn;
    public OrgMeTabMenuConfig meTabV2;
    public OrgSettingConfig settings;
    public OrgTopMenuConfig topMenu;
}
