/*
 * Callbacks a course detail screen adds to the shared card detail view, through which the
 * presenter reports enrollment results and the schedule and enrolled event lists or their error
 * messages.
 */
package com.galvatro.feature.mkpCourseDetail

import com.galvatro.domain.model.MKPCourseEvent
import com.galvatro.domain.model.MKPCourseEventStructure
import com.galvatro.feature.card.CardDetailCommonView

interface MKPCourseDetailView : CardDetailCommonView {

    fun showEnrollSuccess(msg: String?, mkpCourseEvent: MKPCourseEvent?)

    fun showEnrollError(message: String?)

    fun showEnrolledCourseEventsError(message: String?)

    fun showEnrolledCourseEvents(mkpCourseEventStructure: MKPCourseEventStructure?)

    fun showScheduleCourseEvents(mkpCourseEventStructure: MKPCourseEventStructure?)

    fun showScheduleCourseEventsError(message: String?)

}
