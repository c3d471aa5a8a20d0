/*
 * Contract for a courseware screen: toggles empty and loading states, renders a possibly null
 * course structure, shows messages and skill limits, and navigates back.
 */
package com.galvatro.feature.detailedCourse.view

import android.content.Context
import com.galvatro.domain.model.CourseStructure

interface CoursewareView {

    fun showEmptyState()

    fun hideEmptyState()

    fun showLoading()

    fun hideLoading()

    fun showCourseStructure(courseStructure: CourseStructure?)

    fun showMessage(message: String)

    fun getContext(): Context?

    fun showSkillLimit(skillLimit: Int)

    fun navigateBack()
}
