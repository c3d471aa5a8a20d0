/*
 * Unwraps the data key into a SubscriptionInnerData.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class SubscriptionData {

    @SerializedName("data")
    public SubscriptionInnerData subscriptionInnerData;
}
