/*
 * Mutable event holding a nullable token and amount as public Java fields.
 */
package com.galvatro.domain.feature.session.event

import kotlin.jvm.JvmField

class UpdateXRPTokenEvent {
        @JvmField
        var token: String? = null
        @JvmField
        var amount: Int? = null
}
