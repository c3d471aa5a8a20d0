package com.galvatro.feature.userAssignmentList.view

import com.galvatro.domain.model.AssignmentCollection
import com.galvatro.domain.model.Card

/**
 * The user's assignment list: a page of assignments, a changed assignment state and a loaded card.
 */
interface UserAssignmentView {

    fun renderAssignments(assignmentCollection: AssignmentCollection?)

    fun onAssignmentStatusUpdated(assignmentId: Int, status: String?)

    fun onCardLoaded(card: Card?, screenType: String?)

    fun onFetchError(message: String?)
}
