/*
 * Ten my-content entries of the me tab, each an OrgLabelMenuConfig. Every field carries a
 * @SerializedName whose key starts with mobile/meTabV2/meTabContent/myContent/ and ends in the
 * item name, so Gson fills a field only when the incoming object uses that full path as its key.
 * Renaming a Java field leaves the binding unchanged, but editing an annotation string changes
 * which key is read. A key missing from the input leaves its field null, so every entry needs a
 * null check before use.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class OrgMeTabMyContentConfig {
    @SerializedName("mobile/meTabV2/meTabContent/myContent/myChannels")
    public OrgLabelMenuConfig meTabMyContentMyChannels;
    @SerializedName("mobile/meTabV2/meTabContent/myContent/myCompleted")
    public OrgLabelMenuConfig meTabMyContentMyCompleted;
    @SerializedName("mobile/meTabV2/meTabContent/myContent/myJourneys")
    public OrgLabelMenuConfig meTabMyContentMyJourneys;
    @SerializedName("mobile/meTabV2/meTabContent/myContent/myLivestreams")
    public OrgLabelMenuConfig meTabMyContentMyLivestreams;
    @SerializedName("mobile/meTabV2/meTabContent/myContent/myPathways")
    public OrgLabelMenuConfig meTabMyContentMyPathways;
    @SerializedName("mobile/meTabV2/meTabContent/myContent/myPitches")
    public OrgLabelMenuConfig meTabMyContentMyPitches;
    @SerializedName("mobile/meTabV2/meTabContent/myContent/myPrivate")
    public OrgLabelMenuConfig meTabMyContentMyPrivate;
    @SerializedName("mobile/meTabV2/meTabContent/myContent/mySmartbites")
    public OrgLabelMenuConfig meTabMyContentMySmartbites;
    @SerializedName("mobile/meTabV2/meTabContent/myContent/sharedWithMe")
    public OrgLabelMenuConfig meTabMyContentSharedWithMe;
    @SerializedName("mobile/meTabV2/meTabContent/myContent/sharedWithTeam")
    public OrgLabelMenuConfig meTabMyContentSharedWithTeam;
}
