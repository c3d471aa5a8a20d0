/*
 * The presenter calls into this screen contract to show loading, results or messages, and
 * showCourses receives null when the course fetch failed.
 */
package com.galvatro.feature.learningqueue.view

import android.content.Context

import com.galvatro.domain.model.CourseTypes

interface CoursesListView {

    fun showLoading()

    fun hideLoading()

    fun showEmptyState()

    fun hideEmptyState()

    fun showMessageToast(message: String)

    fun navigateBack()

    fun getContext(): Context?

    fun showCourses(coursesCollection: CourseTypes?)

    fun showSkillLimit(limit: Int)
}
