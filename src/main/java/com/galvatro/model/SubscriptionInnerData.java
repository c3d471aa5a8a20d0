/*
 * A subscription group with a name, an SKU and its bundles read from groupBundles.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SubscriptionInnerData {
    public String groupName;
    public String groupSku;
    @SerializedName("groupBundles")
    public ArrayList<SubscriptionGroupBundle> subscriptionGroupBundles;
}
