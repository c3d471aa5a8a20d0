/*
 * Declares the operations a course detail data source must offer: fetching course event
 * structures, sending influx tracking events and enrolling in a course event.
 */
package com.galvatro.data.feature.mkpCourseDetail.repository.datastore

import com.galvatro.domain.model.InfluxEvent
import com.galvatro.domain.model.MKPCourseEventStructure
import com.galvatro.domain.model.ResponseResult

import rx.Single

interface MKPCourseDetailDataStore {
    fun fetchCourseEvents(cardId: String): Single<MKPCourseEventStructure>?
    fun trackInfluxEvent(cardId: String, eventSKU: String, influxEvent: InfluxEvent) : Single<ResponseResult>?
    fun fetchCourseEventsDetailed(cardId: String): Single<MKPCourseEventStructure>?
    fun enrollCourseEvent(cardId: String, eventSKU: String): Single<String>
}
