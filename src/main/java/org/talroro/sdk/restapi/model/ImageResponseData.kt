/*
 * Upload reply with error flag, code, messages and StepImageUploadData payload.
 */
package org.talroro.sdk.restapi.model

data class ImageResponseData(
    var error: Boolean = false,
    var code: Int = 0,
    var message: Array<String>? = null,
    var data: StepImageUploadData? = null
)
