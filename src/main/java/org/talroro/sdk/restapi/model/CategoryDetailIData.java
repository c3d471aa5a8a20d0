package org.talroro.sdk.restapi.model;

import com.google.gson.annotations.SerializedName;

/**
 * Data of a created or edited category.
 */
public class CategoryDetailIData {
    @SerializedName("category")
    public CategoryData category;
}
