package org.talroro.sdk.restapi.model;

import com.google.gson.annotations.SerializedName;

/**
 * publish is "1" to publish and "0" to unpublish.
 */
public class PublishCategoryBody {
    @SerializedName("category_id")
    public String category_id;
    @SerializedName("publish")
    public String publish;
}
