/*
 * One card entry with nullable title and id, a zero-default current count and a non-null type.
 */
package com.galvatro.domain.model

import kotlin.jvm.JvmField

class PathwayJourneyInnerInfo {
    @JvmField
    var cardTitle: String? = null
    @JvmField
    var current = 0
    @JvmField
    var id: String? = null
    @JvmField
    var type: String = ""
}
