/*
 * Holds where an uploaded video is stored, read from the JSON keys file_name, file_id, blob_uri
 * and signature, and joins those parts into one URL string.
 */
package org.talroro.sdk.restapi.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UploadInfo{
    @Expose
    @SerializedName("file_name")
    var fileName: String? = null

    @Expose
    @SerializedName("file_id")
    var fileId: String? = null

    @Expose
    @SerializedName("blob_uri")
    var blobUri: String? = null

    @Expose
    @SerializedName("signature")
    var signature: String? = null

    /**
     * Builds blobUri, a slash, fileName, then the signature text as is: "b", "f" and "?s" give
     * "b/f?s". A null signature adds nothing, but a null blobUri or fileName is written as the
     * text "null".
     */
    fun getVideoBaseUrl(): String {
        signature?.run {
            val queryParams = this.replace("?","").split("&")
        }
        return "$blobUri/$fileName${signature ?: ""}"
    }
}
