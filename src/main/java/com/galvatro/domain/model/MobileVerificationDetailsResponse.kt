/*
 * Holds a single nullable transaction id, exposed as a plain Java field.
 */
package com.galvatro.domain.model

import kotlin.jvm.JvmField

class MobileVerificationDetailsResponse {
    @JvmField
    var transactionId: String? = null
}
