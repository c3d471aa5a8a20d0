/*
 * Wraps the upload_url JSON object as an UploadInfo, which stays null when that key is absent.
 */
package org.talroro.sdk.restapi.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VideoData {
    @Expose
    @SerializedName("upload_url")
    var uploadUrlInfo: UploadInfo? = null
}
