/*
 * Callbacks through which CardContentRatingContainerPresenter reports the results of rating a
 * card, marking it complete or incomplete, and loading each contributor user; error messages may
 * be null.
 */
package com.galvatro.feature.card

import com.galvatro.domain.model.Card
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.User

interface CardContentRatingContainerView {
    fun showMarkAsIncompleteError(message: String?)
    fun showMarkAsIncompleteSuccess(markAsComplete: MarkAsComplete?)
    fun showMarkAsCompleteSuccess(requestedCardData: Card?, markAsComplete: MarkAsComplete?)
    fun showContentRatingSuccess(card: Card?)
    fun showMarkAsCompleteError(message: String?)
    fun showContentRatingError()
    fun showContributorUser(contributorsUser: User)

}
