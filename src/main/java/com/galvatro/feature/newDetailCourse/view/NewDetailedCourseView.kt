/*
 * Contract through which a detailed-course screen is driven from outside: callers toggle its
 * loading and empty states, hand it course structure and progress data to render, and ask it to
 * show messages or go back.
 */
package com.galvatro.feature.newDetailCourse.view

import android.content.Context
import com.galvatro.domain.model.CourseCompleted
import com.galvatro.domain.model.CourseStructure
import com.galvatro.domain.model.LastAccessedCourseItem

interface NewDetailedCourseView {
    fun showMessageToast(message: String)
    fun showLastAccessedItem(lastAccessedCourseItem: LastAccessedCourseItem?)
    fun showCourseCompleted(courseCompleted: CourseCompleted?)
    /**
     * The return type is nullable, so callers must cope with a screen that has no context to give.
     */
    fun getContext():Context?
    fun showEmptyState()
    fun hideEmptyState()
    fun showLoading()
    fun hideLoading()
    fun showCourseStructure(courseStructure: CourseStructure?)
    fun navigateBack()
    fun showSkillLimit(skillLimit: Int)
}
