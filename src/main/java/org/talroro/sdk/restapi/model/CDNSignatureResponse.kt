/*
 * Models the envelope around CDNSignatureData: error flag, status code, message list, the data
 * object and process time. All fields are nullable with null defaults, so callers must check each
 * one before use.
 */
package org.talroro.sdk.restapi.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CDNSignatureResponse(
    @Expose
    @SerializedName(value = "error")
    var error: Boolean? = null,
    @Expose
    @SerializedName(value = "code")
    var code: Int? = null,
    @Expose
    @SerializedName(value = "message")
    var message: List<String>? = null,
    @Expose
    @SerializedName(value = "data")
    var data: CDNSignatureData? = null,
    @Expose
    @SerializedName(value = "process_time")
    var processTime: Double? = null
)
