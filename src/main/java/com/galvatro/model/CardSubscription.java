package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

/**
 * Unwraps the "data" envelope of the response.
 */
public class CardSubscription {
    @SerializedName("data")
   public CardSubscriptionInnerData cardSubscriptionInnerData;
}
