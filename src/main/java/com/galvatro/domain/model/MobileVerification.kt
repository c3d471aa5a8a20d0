/*
 * Serializable holder for a service type, mobile number, OTP and session id; every field starts
 * null and is set directly.
 */
package com.galvatro.domain.model

import java.io.Serializable

import kotlin.jvm.JvmField

class MobileVerification : Serializable {
    @JvmField
    var serviceType: String? = null
    @JvmField
    var mobileNumber: String? = null
    @JvmField
    var otp: String? = null
    @JvmField
    var sessionId: String? = null
}
