/*
 * Holds three branding image strings and an enabled flag that is a Boolean, so it can be null.
 */
package com.galvatro.model;

public class CoBranding {
    public Boolean enabled;
    public String orgLogo;
    public String orgSubBrandImage;
    public String orgTeamLogo;
}
