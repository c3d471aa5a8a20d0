package com.galvatro.domain.model

import java.io.Serializable

/**
 * Project Submission Details
 */
data class ProjectSubmissionDetails(
    var id:Int ,
    var grade: String?,
    var submissionUrl: String?,
    var media: Filestack?,
    var isPass: Boolean? = null,
    var submissionsCount: Int = 0,
    var projectSubmissionsComment: ProjectSubmissionsComment?
) : Serializable
