/*
 * Holds pathway and journey counts beside nullable item lists; counts default to zero and aren't
 * derived from list sizes.
 */
package com.galvatro.domain.model

import kotlin.jvm.JvmField

class PathwayJourneyAnalyticsDetail {
    @JvmField
    var pathwayCount = 0
    @JvmField
    var journeyCount = 0
    @JvmField
    var pathways: List<PathwayJourneyInnerInfo>? = null
    @JvmField
    var journeys: List<PathwayJourneyInnerInfo>? = null
}
