/*
 * Declares the callbacks a journey detail screen implements for showing cards, section detail,
 * completion and analytics. Failures are reported through separate channels for general, section,
 * completion, analytics, network and progress errors.
 */
package com.galvatro.feature.journeyDetailV2

import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardInnerModel
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail

interface JourneyDetailV2FragmentView {
    fun showCard(card: Card?)
    fun showCardStatus(card: Card?, isOfficial: Boolean)
    fun showError(error: Throwable?)
    fun showCompletion(markAsComplete: MarkAsComplete?, card: Card?)
    fun showSectionDetail(sectionId: String?, cardInnerModel: CardInnerModel?)
    fun showCardDetail(cardDetail: Card?)
    fun showMarkAsComplete(markAsComplete: MarkAsComplete?)
    fun showAnalytics(journeyCard: Card?, contentAnalytic: PathwayJourneyAnalyticsDetail?)
    fun showAnalyticsError(error: String?)
    fun showJourneyCard(journeyCard: Card?)
    fun navigateToCard(cardId: String)
    /**
     * Overloads showError, so a call with a bare null literal is ambiguous between the Throwable?
     * and String? versions and needs a typed argument.
     */
    fun showError(message: String?)

    fun showErrorMessage(error: String?)
    fun showSectionError(error: String?)
    fun showCompletionError(errorMessage: String?)
    fun showInfoMessage(msg: String?)
    fun showCardInfo(card: Card?)
    fun showMessage(message: String?)
    fun showNetworkError(errorMessage: String?)
    fun showProgressError(errorMessage: String?)
    fun showEmptyState()
    fun hideProgress()
    fun hideEmptyState()
}
