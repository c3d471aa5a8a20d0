/*
 * One purchasable bundle: amount and currency strings, checkout and channel URLs, flags, and
 * highlights read from bundleHighlights.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SubscriptionGroupBundle {
    public boolean isMostPopular;
    public String bundleName;
    public String bundleSku;
    public String checkoutUrl;
    public String amount;
    public String currency;
    public String duration;
    public String bundleShortDescription;
    public String channelUrl;
    public boolean isSubscribed;

    @SerializedName("bundleHighlights")
    public ArrayList<SubscriptionBundleHighlight>  subscriptionBundleHighlight;
}
