/*
 * Declares what a submission viewing screen must handle: a submission and its users, loading and
 * empty states, errors, a skill limit code, back navigation and context access.
 */
package com.galvatro.feature.projectDetailV2

import android.content.Context
import com.galvatro.domain.model.ProjectSubmissionDetail
import com.galvatro.domain.model.User

interface ProjectViewSubmissionView {
    fun showSubmission(projectSubmissionDetail: ProjectSubmissionDetail?)
    fun showSubmissionUsers(userList: List<User>?)
    fun showLoading()
    fun hideLoading()
    fun showSkillLimit(errorCode: Int)
    fun showError(errorMessage: String?)
    fun navigateBack()
    fun showMessage(message: String)
    fun showEmptyState()
    fun hideEmptyState()
    fun getContext(): Context?
}
