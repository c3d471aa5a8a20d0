package com.galvatro.domain.feature.mkpCourseDetail.repository

import com.galvatro.domain.model.InfluxEvent
import com.galvatro.domain.model.MKPCourseEventStructure
import com.galvatro.domain.model.ResponseResult

import rx.Single

/**
 * Marketplace Course Detail repository for us to get data from.
 * 
 * All methods return Singles that can be subscribed to.
 */
interface MKPCourseDetailRepository {

    /**
     * Method to get the course event structure.
     * 
     * @param cardId String cardId of the remote card itself
     * @return Single of MKPCourseEventStructure
     */
    fun getCourseEventStructure(cardId: String): Single<MKPCourseEventStructure>?
    
    /**
     * Method to track an influx event for a marketplace course.
     * 
     * @param cardId String cardId of the remote card itself
     * @param eventSKU String SKU of the event
     * @param influxEvent InfluxEvent containing the event details
     * @return Single of ResponseResult
     */
    fun trackCourseEvent(cardId: String, eventSKU: String, influxEvent: InfluxEvent): Single<ResponseResult>?
    
    /**
     * Method to enroll user to a specific course event.
     * 
     * @param cardId String cardId of the remote card itself
     * @param eventSKU String SKU of the event to enroll to
     * @return Single of String
     */
    fun enrollEvent(cardId: String, eventSKU: String): Single<String>?
    
    /**
     * Method to get the enrolled course events.
     * 
     * @param cardId String cardId of the remote card itself
     * @return Single of MKPCourseEventStructure containing enrolled events
     */
    fun getEnrolledCourseEvents(cardId: String): Single<MKPCourseEventStructure>?
}
