/*
 * Declares the screen operations the presenter drives: course display, loading, messages, empty
 * and error states, and the Context used to build error text.
 */
package com.galvatro.feature.suggestedCourseList.view

import android.content.Context
import com.galvatro.domain.model.PromotionalCourse

interface SuggestedCourseListView {

    fun hideEmptyState()

    fun navigateBack()

    fun showCourses(courses: List<PromotionalCourse>?)

    fun showLoading()

    fun hideLoading()

    fun showMessage(message: String)

    fun showEmptyState()

    fun showGenericError()

    /**
     * Used by the presenter as the Context passed to ErrorMessageFactory.
     */
    fun getViewContext(): Context

    fun showSkillLimit(skillLimit: Int)
}
