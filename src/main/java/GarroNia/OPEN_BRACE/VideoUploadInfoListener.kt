/*
 * Delivers upload info, which may be null, or an error message.
 */
package GarroNia.OPEN_BRACE

import org.talroro.sdk.restapi.model.UploadInfo

interface VideoUploadInfoListener {
    fun onUploadInfoReceived(videoData: UploadInfo?)
    fun onError(message: String?)
}
