/*
 * Carries a success flag defaulting to false, a nullable message, and nested transaction details.
 */
package com.galvatro.domain.model

import kotlin.jvm.JvmField

class MobileVerificationEtisalatResponse {
    @JvmField
    var success = false
    @JvmField
    var message: String? = null
    @JvmField
    var details: MobileVerificationDetailsResponse? = null
}
