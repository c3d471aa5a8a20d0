/*
 * Holder for one nullable string field named xrpToken.
 */
package com.galvatro.domain.model

class XRPToken {
    @JvmField
    var xrpToken: String? = null
}
