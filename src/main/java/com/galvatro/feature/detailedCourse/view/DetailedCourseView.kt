/*
 * Contract for the detailed course screen. It extends the courseware operations with the last
 * accessed item and a notice that course info data is unavailable.
 */
package com.galvatro.feature.detailedCourse.view

import android.content.Context
import com.galvatro.domain.model.CourseStructure
import com.galvatro.domain.model.LastAccessedCourseItem

interface DetailedCourseView {

    fun showEmptyState()

    fun hideEmptyState()

    fun showLoading()

    fun hideLoading()

    /**
     * The flag tells the implementation whether this structure answers a pull-to-refresh rather
     * than an ordinary load.
     */
    fun showCourseStructure(courseStructure: CourseStructure?, isPullToRefreshRequest: Boolean)

    fun showMessage(message: String)

    fun getContext(): Context?

    fun showLastAccessedCourseItem(lastAccessedCourseItem: LastAccessedCourseItem?)

    fun showSkillLimit(skillLimit: Int)

    fun navigateBack()

    fun showCourseInfoDataUnavailableMessage()
}
