/*
 * Gson maps a category-delete JSON response onto these nullable fields, and @Expose includes each
 * in exclusion-aware serialization.
 */
package org.talroro.sdk.restapi.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DeleteCategoryApiResponse {
    @SerializedName("code")
    @Expose
     var code: Int? = null

    @SerializedName("error")
    @Expose
     var error: Boolean? = null

    @SerializedName("message")
    @Expose
     var message: List<String>? =
        null

    @SerializedName("process_time")
    @Expose
     var processTime: Double? = null

    @SerializedName("version")
    @Expose
     var version: String? =
        null

}
