/*
 * Holds an application id, a CDN signature and its expiry; every field defaults to null, so keys
 * missing from the JSON stay null.
 */
package org.talroro.sdk.restapi.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CDNSignatureData(
    @Expose
    @SerializedName(value = "application_id")
    var applicationId: String? = null,
    @Expose
    @SerializedName(value = "cdn_signature")
    var cdnSignature: String? = null,
    @Expose
    @SerializedName(value = "cdn_signature_expiry")
    var cdnSignatureExpiry: Int? = null
)
