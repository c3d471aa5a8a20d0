/*
 * Declares the callbacks a project detail screen receives in addition to the shared card detail
 * view: errors and warnings, submission details, user lists, uploaded files and metrics.
 */
package com.galvatro.feature.projectDetailV2

import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.ProjectCardMetricInfo
import com.galvatro.domain.model.ProjectSubmissionDetails
import com.galvatro.domain.model.User
import com.galvatro.feature.card.CardDetailCommonView

interface ProjectDetailV2View : CardDetailCommonView {
    fun showError(errorMessage: String?)
    fun showSubmissionDetails(projectSubmissionDetails: ProjectSubmissionDetails?)
    fun refreshSubmission()
    /**
     * userType labels which list the users belong to; both values may be null.
     */
    fun showUsers(userType: String?, userList: List<User>?)
    fun onFileUploaded(filestack: Filestack?, fsHandler: String?)
    fun showWarning(errorMessage: String?)
    fun showMetrics(projectCardMetricInfo: ProjectCardMetricInfo?)

}
