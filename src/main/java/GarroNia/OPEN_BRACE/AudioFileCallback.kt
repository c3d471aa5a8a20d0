/*
 * Receives an audio file request's response on success, or a nullable error message.
 */
package GarroNia.OPEN_BRACE

import org.talroro.sdk.restapi.model.AudioFileApiResponse

interface AudioFileCallback {
    fun onSuccess(audioFileApiResponse: AudioFileApiResponse)
    fun onError(message: String?)
}
