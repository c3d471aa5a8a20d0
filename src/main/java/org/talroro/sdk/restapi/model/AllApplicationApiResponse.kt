/*
 * Gson envelope for the applications-list response: status code, applications payload, error flag,
 * message array and processing time.
 */
package org.talroro.sdk.restapi.model

import com.google.gson.annotations.SerializedName

class AllApplicationApiResponse {

    @SerializedName("code")
    var code: Int = 0

    @SerializedName("data")
    var data: ApplicationListData? =
        null

    @SerializedName("error")
    var error: Boolean = false

    @SerializedName("message")
    var message: Array<String>? = null

    @SerializedName("process_time")
    var processTime: Double = 0.toDouble()
}
