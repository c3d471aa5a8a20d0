/*
 * Plain data holder for one project submission, linking the assigning and submitting users, an
 * optional comment and attached file entries; dates and grade stay unparsed strings.
 */
package com.galvatro.domain.model

data class ProjectSubmissions(
    var assignDate: String? = null,
    var dueDate: String? = null,
    var grade: String? = null,
    var id: Int = 0,
    var submission: String? = null,
    var submittedOn: String? = null,
    var projectSubmissionSubmittedBy: User? = null,
    var type: String? = null,
    var projectSubmissionAssignedBy: User? = null,
    var comment: ProjectSubmissionsComment? = null,
    var fileStackList: List<Filestack>? = null
)
