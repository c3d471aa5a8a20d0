/*
 * Mutable description of one course event: identifiers, dates, times, place, language, price and
 * action, all as nullable public strings, plus seat counts. Dates and times stay as text, so any
 * ordering or comparison needs parsing.
 */
package com.galvatro.domain.model

import kotlin.jvm.JvmField

class MKPCourseEvent {

    @JvmField
    var courseEventSku: String? = null

    @JvmField
    var timeZone: String? = null

    @JvmField
    var eventImage: String? = null

    @JvmField
    var startDate: String? = null

    @JvmField
    var courseLink: String? = null

    @JvmField
    var eventStatus: String? = null

    @JvmField
    var eventStatusKey: String? = null

    @JvmField
    var language: String? = null

    @JvmField
    var priceText: String? = null

    @JvmField
    var location: String? = null

    @JvmField
    var timeWithTimezone: String? = null

    @JvmField
    var companyName: String? = null

    @JvmField
    var endDate: String? = null

    @JvmField
    var country: String? = null

    @JvmField
    var callToAction: String? = null

    /**
     * Nullable, so an absent value is distinct from false.
     */
    @JvmField
    var waitListEnabled: Boolean? = null

    /**
     * Null means no value, while seatsAvailable below defaults to zero. A zero there can therefore
     * mean either no seats or never set.
     */
    @JvmField
    var waitingListRemainingSeats: Int? = null

    @JvmField
    var seatsAvailable: Int = 0
}
