/*
 * Unwraps the data key into a list of UserSubscription records.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SubscriptionUserHistory {

    @SerializedName("data")
    public ArrayList<UserSubscription> subscriptions;
}
