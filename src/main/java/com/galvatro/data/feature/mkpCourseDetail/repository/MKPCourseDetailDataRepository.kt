/*
 * Implements the domain repository for course detail by forwarding every call to a data store
 * obtained from the injected factory. The factory's create() is called on each request, so this
 * singleton holds no data store. Nullable Single results from the store are returned unchanged.
 */
package com.galvatro.data.feature.mkpCourseDetail.repository

import com.galvatro.data.feature.mkpCourseDetail.repository.datastore.MKPCourseDetailDataStoreFactory
import com.galvatro.domain.feature.mkpCourseDetail.repository.MKPCourseDetailRepository
import com.galvatro.domain.model.InfluxEvent
import com.galvatro.domain.model.MKPCourseEventStructure
import com.galvatro.domain.model.ResponseResult

import javax.inject.Inject
import javax.inject.Singleton

import rx.Single

@Singleton
class MKPCourseDetailDataRepository @Inject constructor(private val dataStoreFactory: MKPCourseDetailDataStoreFactory) : MKPCourseDetailRepository {
    override fun getCourseEventStructure(cardId: String): Single<MKPCourseEventStructure>? = dataStoreFactory.create().fetchCourseEvents(cardId)
    override fun trackCourseEvent(cardId: String, eventSKU: String, influxEvent: InfluxEvent) : Single<ResponseResult>? = dataStoreFactory.create().trackInfluxEvent(cardId, eventSKU, influxEvent)
    override fun enrollEvent(cardId: String, eventSKU: String) : Single<String> = dataStoreFactory.create().enrollCourseEvent(cardId, eventSKU)
    /**
     * The enrolled-events query uses the store's detailed fetch, not the plain fetchCourseEvents.
     */
    override fun getEnrolledCourseEvents(cardId: String): Single<MKPCourseEventStructure>? = dataStoreFactory.create().fetchCourseEventsDetailed(cardId)
}
