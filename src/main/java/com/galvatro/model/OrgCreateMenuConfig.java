/*
 * Holds create-menu entries as OrgLabelMenuConfig objects; three are read from slash-separated
 * keys given in @SerializedName.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class OrgCreateMenuConfig {
    @SerializedName("mobile/create/AMA")
    public OrgLabelMenuConfig ama;
    /**
     * Not annotated, so it maps by the Gson instance's naming policy.
     */
    public OrgLabelMenuConfig createSmartbite;
    @SerializedName("mobile/create/livestream")
    public OrgLabelMenuConfig livestream;
    @SerializedName("mobile/create/perfectYourPitch")
    public OrgLabelMenuConfig perfectYourPitch;
}
