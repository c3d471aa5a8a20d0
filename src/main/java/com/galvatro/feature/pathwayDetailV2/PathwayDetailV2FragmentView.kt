/*
 * Declares the display callbacks through which the pathway detail screen receives results: error
 * texts for mark-complete, promote, delete, load, network and start failures, the loaded card in
 * several forms, its analytics, its completion state, and the loading and empty states. Most
 * arguments are nullable, so implementations must handle missing cards and messages.
 */
package com.galvatro.feature.pathwayDetailV2

import com.galvatro.domain.model.Card
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail

interface PathwayDetailV2FragmentView {

    fun showMarkCompleteError(errorMsg: String?)

    fun showPromoteError(error: String?)

    fun showCardDeleteError(error: String?)

    fun showCardLoadError(error: String?)

    fun showCardAnalytics(card: Card?, contentAnalytics: PathwayJourneyAnalyticsDetail?)

    fun showCard(card: Card?)

    fun hideLoading()

    fun showCard2(card: Card?)

    fun showOfficialCard(card: Card?, isOfficial: Boolean)

    fun applyCardSharing(card: Card?)

    fun showMarkAsComplete(markAsComplete: MarkAsComplete?)

    fun showEmptyState()

    /**
     * Takes a non-null card id, unlike the card callbacks around it.
     */
    fun onCardStarted(cardId: String)

    fun showErrorMessage(msg: String?)

    fun showMessage(msg: String?)

    fun showPathwayDeleteError()

    fun onStartCardError(errorMessage: String?)

    /**
     * Delivers the completion state together with the sub-card it concerns, and either may be
     * null.
     */
    fun showMarkAsCompleteWithSubCard(markAsComplete: MarkAsComplete?, pathwaySubCard: Card?)

    fun showNetworkError(errorMsg: String?)

}
