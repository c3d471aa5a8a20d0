/*
 * Six top-menu entries as OrgLabelMenuConfig; discover and home are bound by @SerializedName to
 * mobile/topMenu/ keys, and the other four have no annotation.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class OrgTopMenuConfig {
    public OrgLabelMenuConfig channels;
    public OrgLabelMenuConfig create;
    @SerializedName("mobile/topMenu/discover")
    public OrgLabelMenuConfig discover;
    @SerializedName("mobile/topMenu/home")
    public OrgLabelMenuConfig home;
    public OrgLabelMenuConfig learn;
    public OrgLabelMenuConfig me;
}
