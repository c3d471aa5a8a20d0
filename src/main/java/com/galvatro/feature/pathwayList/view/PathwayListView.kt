package com.galvatro.feature.pathwayList.view

import android.content.Context
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail

/**
 * This interface contains all the possible callbacks for Pathways.
 */

interface PathwayListView {

    fun showLoading()

    fun showError(errorMessage: String)

    fun showPathwayCards(pathwayCard: List<Card>?)

    fun resetLoadMore()

    fun showEmptyState()

    fun hideLoading()

    fun updateCardOfficial(card: Card?, isOfficial: Boolean)

    /**
     * isMarkAsCompleteRequest tells a mark-as-complete result apart from an undo.
     */
    fun updateCardCompletion(card: Card?, isMarkAsCompleteRequest: Boolean)

    fun navigateBack()

    fun showSkillLimit(skillsCount: Int)

    fun getContext(): Context?

    /**
     * Reports the outcome of the delete request; confirmCardDelete carries the message and analytics
     * to show.
     */
    fun deleteCardRequestCallback(isSuccess: Boolean, card: Card?)

    /**
     * Any argument may be null.
     */
    fun confirmCardDelete(card: Card?, contentAnalytics: PathwayJourneyAnalyticsDetail?, deletedSuccessfulMessage: String?)

    fun hideErrorState()

    fun showOfflineMessage()
}
