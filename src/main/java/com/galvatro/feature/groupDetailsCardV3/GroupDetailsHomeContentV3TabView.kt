/*
 * Display contract for a group's home content tab: card deletion and actions, comments, insights,
 * leader board, errors, promoted-card results, and hiding the loading state.
 */
package com.galvatro.feature.groupDetailsCardV3

import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.Insight
import com.galvatro.domain.model.LeaderBoard

interface GroupDetailsHomeContentV3TabView {
    /**
     * The card id is non-null here, while the other callbacks take nullable cards; the success
     * message may be null.
     */
    fun onCardDeleted(
        cardId: String,
        deletedSuccessfulMessage: String?
    )

    fun showError3(errorMessage: String?)
    fun showComments(comment: List<Comment>?)
    fun onCardAction(
        card: Card?,
        type: String?
    )

    fun showInsights(insightData: Insight?)
    fun hideLoading()
    fun showLeaderBoard(leaderBoardCollection: LeaderBoard?)
    fun promotedCardRequestCallback(
        card: Card?,
        isOfficial: Boolean
    )
}
