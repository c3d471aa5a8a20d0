package com.galvatro.feature.learning.listeners

import com.galvatro.domain.model.ExternalLMSCourseItem

/**
 * The e-learning list: receives a page of courses from the external learning system, or is told
 * the fetch failed.
 */
interface ELearningView {
    fun onCoursesLoaded(courseList: List<ExternalLMSCourseItem>?)
    fun showErrorMessage()
}
