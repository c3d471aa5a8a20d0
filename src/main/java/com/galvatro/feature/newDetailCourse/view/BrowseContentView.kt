/*
 * Callbacks a content-browsing screen handles: opening a block by id and showing course
 * completion.
 */
package com.galvatro.feature.newDetailCourse.view

import com.galvatro.domain.model.CourseCompleted

interface BrowseContentView {

    fun openBlock(blockId: String?)
    fun showCourseCompleted(courseCompleted: CourseCompleted?)
}
