/*
 * Request body naming the category to delete by its category_id.
 */
package org.talroro.sdk.restapi.model;

import com.google.gson.annotations.SerializedName;

public class DeleteCategoryBody {
    @SerializedName("category_id")
    public String category_id;
}
