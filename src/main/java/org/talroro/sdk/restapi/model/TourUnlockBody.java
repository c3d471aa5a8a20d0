package org.talroro.sdk.restapi.model;

import com.google.gson.annotations.SerializedName;

/**
 * The server toggles the tour's lock.
 */
public class TourUnlockBody {
    @SerializedName("tour_id")
    public int tour_id;
}
