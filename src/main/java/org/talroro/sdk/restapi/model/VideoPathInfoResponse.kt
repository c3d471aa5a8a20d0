/*
 * Response envelope whose nullable fields carry the status code, timing, messages, version, error
 * flag and the VideoData payload.
 */
package org.talroro.sdk.restapi.model

class VideoPathInfoResponse {
    var code: Int? = null
    var processTime: Double? = null
    var message: List<String>? = null
    var version: String? = null
    var error: Boolean? = null
    var data: VideoData? = null
}
