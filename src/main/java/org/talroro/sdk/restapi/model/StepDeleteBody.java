package org.talroro.sdk.restapi.model;

import com.google.gson.annotations.SerializedName;

/**
 * json holds the ids of the steps to delete as a JSON array text, e.g. ["12","15"].
 */
public class StepDeleteBody {
    @SerializedName("tour_id")
    public String tour_id;
    @SerializedName("json")
    public String json;
}
