/*
 * Carries an image as a string plus two crop settings, each mapped by Gson to a snake_case JSON
 * key.
 */
package org.talroro.sdk.restapi.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Base64ImageRequest(
    @Expose
    @SerializedName(value = "image_data")
    var imageData: String,
    @Expose
    @SerializedName(value = "crop_scroll")
    var cropScroll: String,
    @Expose
    @SerializedName(value = "crop_area")
    var cropArea: String
)
