/*
 * Plain holder of nullable status, errors, etag, mode and query strings.
 */
package org.talroro.sdk.restapi.model

class VideoUploadResponse {
    var status: String? = null
    var errors: String? = null
    var etag: String? = null
    var mode: String? = null
    var query: String? = null
}
