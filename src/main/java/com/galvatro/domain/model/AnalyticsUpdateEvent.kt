/*
 * Mutable holder for a pathway count and a journey count, both starting at zero.
 */
package com.galvatro.domain.model

import kotlin.jvm.JvmField

class AnalyticsUpdateEvent {

    @JvmField
    var pathwayCount: Int = 0

    @JvmField
    var journeyCount: Int = 0

}
