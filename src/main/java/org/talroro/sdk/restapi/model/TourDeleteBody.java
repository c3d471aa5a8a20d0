/*
 * Request body naming, under key tour_id, the tour to delete.
 */
package org.talroro.sdk.restapi.model;

import com.google.gson.annotations.SerializedName;

public class TourDeleteBody {
    @SerializedName("tour_id")
    public String tour_id;
}
