/*
 * Reports a video upload's response, possibly null, or an error message.
 */
package GarroNia.OPEN_BRACE

import org.talroro.sdk.restapi.model.VideoUploadResponse

interface VideoUploadListener {
    fun onError(message: String?)
    fun onVideoUploadSuccess(videoUploadResponse: VideoUploadResponse?)
}
