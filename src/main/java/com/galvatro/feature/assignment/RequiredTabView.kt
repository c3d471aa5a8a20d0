package com.galvatro.feature.assignment

import com.galvatro.domain.model.AssignmentCollection

/**
 * The "required" tab of the home screen: shows a page of the user's open assignments, or the
 * error message of a failed fetch.
 */
interface RequiredTabView {
    fun renderAssignments(assignmentCollection: AssignmentCollection?)
    fun onFetchError(error: String?)
}
