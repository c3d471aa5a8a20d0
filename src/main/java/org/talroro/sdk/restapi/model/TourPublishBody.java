package org.talroro.sdk.restapi.model;

import com.google.gson.annotations.SerializedName;

/**
 * The server toggles the tour's published state.
 */
public class TourPublishBody {
    @SerializedName("tour_id")
    public int tour_id;
}
