/*
 * Converts between the cloud-side course event models and the domain models used by the course
 * detail feature. Course event lists and their wrapping structure go from cloud to domain, while
 * influx tracking events go from domain to cloud. The public entry points, mapCourseEventStructure
 * and mapInfluxEvent, hand nested lists and attributes to private helpers. Each mapper builds new
 * objects, copies fields one by one and keeps no state between calls.
 */
package com.galvatro.data.feature.mkpCourseDetail.mapper

import com.galvatro.domain.model.MKPCourseEvent
import com.galvatro.domain.model.MKPCourseEventStructure
import com.galvatro.model.CourseEvent
import com.galvatro.model.InfluxEvent
import com.galvatro.model.InfluxEventAttributes
import com.galvatro.model.MKPCourseEvents

object MKPCourseMapper {

    /**
     * Returns null rather than an empty list when the input is null or empty, so callers see null
     * in both cases. Otherwise it builds one domain event per entry, in the same order; for
     * example, two cloud events give a two-item list.
     */
    private fun mapCourseEvents(courseEventEntityList: List<CourseEvent>?): List<MKPCourseEvent>? {
        var courseEventList: ArrayList<MKPCourseEvent>? = null
        if (courseEventEntityList != null && courseEventEntityList.isNotEmpty()) {
            courseEventList = ArrayList<MKPCourseEvent>()
            for (courseEventEntity in courseEventEntityList) {
                val mkpCourseEvent = MKPCourseEvent()
                mkpCourseEvent.callToAction = courseEventEntity.callToAction
                mkpCourseEvent.country = courseEventEntity.country
                mkpCourseEvent.courseEventSku = courseEventEntity.courseEventSku
                mkpCourseEvent.endDate = courseEventEntity.endDate
                // The cloud field enrollmentLink is stored under the domain name courseLink.
                mkpCourseEvent.courseLink = courseEventEntity.enrollmentLink
                mkpCourseEvent.eventStatus = courseEventEntity.eventStatus
                mkpCourseEvent.eventStatusKey = courseEventEntity.eventStatusKey
                mkpCourseEvent.language = courseEventEntity.language
                mkpCourseEvent.location = courseEventEntity.location
                mkpCourseEvent.priceText = courseEventEntity.priceText
                mkpCourseEvent.seatsAvailable = courseEventEntity.seatsAvailable
                mkpCourseEvent.startDate = courseEventEntity.startDate
                mkpCourseEvent.timeWithTimezone = courseEventEntity.timeWithTimezone
                mkpCourseEvent.timeZone = courseEventEntity.timeZone
                mkpCourseEvent.eventImage = courseEventEntity.eventImage
                mkpCourseEvent.companyName = courseEventEntity.companyName
                mkpCourseEvent.waitListEnabled = courseEventEntity.waitListEnabled
                mkpCourseEvent.waitingListRemainingSeats = courseEventEntity.waitingListRemainingSeats
                courseEventList.add(mkpCourseEvent)
            }
        }
        return courseEventList
    }

    /**
     * Never returns null. A null input still yields a fresh attributes object, and the safe calls
     * leave its five fields null.
     */
    private fun mapInfluxAttributes(influxAttributes: com.galvatro.domain.model.InfluxEventAttributes?) : InfluxEventAttributes {
        val influxEventAttributes = InfluxEventAttributes()
        influxEventAttributes.courseEventEndDate = influxAttributes?.courseEventEndDate
        influxEventAttributes.courseEventStartDate = influxAttributes?.courseEventStartDate
        influxEventAttributes.courseEventLanguage = influxAttributes?.courseEventLanguage
        influxEventAttributes.courseEventLocation = influxAttributes?.courseEventLocation
        influxEventAttributes.courseEventTimeZone = influxAttributes?.courseEventTimeZone
        return influxEventAttributes
    }

    fun mapInfluxEvent(mkpInfluxEvent: com.galvatro.domain.model.InfluxEvent) : InfluxEvent {
        val influxEvent = InfluxEvent()
        influxEvent.event = mkpInfluxEvent.event
        influxEvent.attributes = mapInfluxAttributes(mkpInfluxEvent.attributes)
        return influxEvent
    }

    /**
     * A null input gives null. Otherwise the scheduled and enrolled lists both pass through
     * mapCourseEvents, so an empty list from the cloud becomes null in the structure. Locations,
     * languages and total are copied as they are.
     */
    fun mapCourseEventStructure(mkpCourseEventsEntity: MKPCourseEvents?): MKPCourseEventStructure? {
        var mkpCourseEventStructure: MKPCourseEventStructure? = null
        if (mkpCourseEventsEntity != null) {
            mkpCourseEventStructure = MKPCourseEventStructure()
            mkpCourseEventStructure.locations = mkpCourseEventsEntity.locations
            mkpCourseEventStructure.languages = mkpCourseEventsEntity.languages
            mkpCourseEventStructure.scheduledCourseEvents = mapCourseEvents(mkpCourseEventsEntity.scheduledCourseEvents)
            mkpCourseEventStructure.enrolledCourseEvents = mapCourseEvents(mkpCourseEventsEntity.enrolledCourseEvents)
            mkpCourseEventStructure.total = mkpCourseEventsEntity.total
        }
        return mkpCourseEventStructure
    }
}
