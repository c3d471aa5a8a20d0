/*
 * Serves the course detail data store contract from the Cloud client. Each method makes one cloud
 * request and maps its result into domain types with MKPCourseMapper or ResponseResultMapper.
 * Enrollment is the exception: its string result passes through untouched.
 */
package com.galvatro.data.feature.mkpCourseDetail.repository.datastore

import com.galvatro.data.cloud.Cloud
import com.galvatro.data.feature.mkpCourseDetail.mapper.MKPCourseMapper
import com.galvatro.data.mapper.ResponseResultMapper
import com.galvatro.domain.model.InfluxEvent
import com.galvatro.domain.model.MKPCourseEventStructure
import com.galvatro.domain.model.ResponseResult
import com.galvatro.model.MKPCourseEvents

import rx.Single

class CloudMKPCourseDataStore(private val cloud: Cloud) : MKPCourseDetailDataStore {

    /**
     * Both conversion helpers call the same mapper, so the plain and detailed fetches differ only
     * in which cloud endpoint they use.
     */
    private fun toCourseEventStructureDetailed(mKPCourseEvents: MKPCourseEvents) : MKPCourseEventStructure? = MKPCourseMapper.mapCourseEventStructure(mKPCourseEvents)
    private fun toCourseEventStructure(mKPCourseEvents: MKPCourseEvents) : MKPCourseEventStructure? = MKPCourseMapper.mapCourseEventStructure(mKPCourseEvents)

    private fun toResponseResult(result: com.galvatro.model.ResponseResult): ResponseResult = ResponseResultMapper.transform(result)

    override fun fetchCourseEvents(cardId: String): Single<MKPCourseEventStructure>? = cloud.fetchCourseEvents(cardId).map { toCourseEventStructure(it) }
    /**
     * The domain influx event is converted to the cloud model before sending, and the cloud
     * response is converted back to a domain ResponseResult.
     */
    override fun trackInfluxEvent(cardId: String, eventSKU: String, influxEvent: InfluxEvent) : Single<ResponseResult>? = cloud.sendInfluxEvent(cardId, eventSKU, MKPCourseMapper.mapInfluxEvent(influxEvent)).map { toResponseResult(it) }
    override fun fetchCourseEventsDetailed(cardId: String): Single<MKPCourseEventStructure>? = cloud.fetchCourseEventsByKey(cardId).map { toCourseEventStructureDetailed(it) }
    override fun enrollCourseEvent(cardId: String, eventSKU: String): Single<String> = cloud.enrollCourseEvent(cardId, eventSKU)
}
