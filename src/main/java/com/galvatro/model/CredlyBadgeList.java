/*
 * One page of badges under "data" with paging details under "metadata".
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CredlyBadgeList {
    @SerializedName("data")
    public List<CredlyBadge> credlyBadges;

    @SerializedName("metadata")
    public CredlyBadgeMetaData credlyBadgeMetaData;
}
