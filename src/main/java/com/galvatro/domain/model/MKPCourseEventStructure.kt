/*
 * Groups course events into scheduled and enrolled lists, alongside lists of locations and
 * languages, a type string and a total count. Each entry in languages is its own string-to-string
 * map.
 */
package com.galvatro.domain.model

class MKPCourseEventStructure {

    var locations: List<String>? = null

    var languages: List<Map<String, String>>? = null

    var scheduledCourseEvents: List<MKPCourseEvent>? = null

    var enrolledCourseEvents: List<MKPCourseEvent>? = null

    var type: String? = null

    var total: Int = 0

    /**
     * Compile-time string constants, so they are inlined into the code that uses them.
     */
    companion object {
        const val TYPE_ENROLLMENTS: String = "type_enrollments"
        const val TYPE_SCHEDULED: String = "type_scheduled"
        const val ENROLLMENT_STATUS_REJECTED: String = "rejected"
        const val ENROLLMENT_STATUS_PENDING: String = "pending"
        const val ENROLLMENT_STATUS_COMPLETED: String = "completed"
        const val CALL_TO_ACTION_REBOOK: String = "rebook"
    }
}
