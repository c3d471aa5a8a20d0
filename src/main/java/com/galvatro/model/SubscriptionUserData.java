/*
 * Unwraps the data key into a single UserSubscription.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class SubscriptionUserData {

    @SerializedName("data")
    public UserSubscription subscriptions;
}
