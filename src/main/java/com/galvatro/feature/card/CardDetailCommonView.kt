/*
 * Contract for a card detail screen: loading and empty-state toggles, showing a card with its
 * author, analytics or official flag, and start, success and error hooks for liking, sharing,
 * deleting and subscribing.
 */
package com.galvatro.feature.card

import android.content.Context
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardSubscription
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail

interface CardDetailCommonView {
    fun hideLoading()
    fun getContext(): Context?
    fun showEmptyState()
    fun hideEmptyState()
    fun showSkillLimit(count: Int)
    fun navigateBack()
    fun showCardDetails(card: Card?)
    fun showCardWithAnalytics(card: Card?, contentAnalytics: PathwayJourneyAnalyticsDetail?)
    fun showCardAuthor(card: Card?)
    fun showMessageToast(s: String)
    fun onLikeSuccess()
    fun showOfficialCard(card: Card?, isOfficial: Boolean)
    fun onShareStarted()
    fun onCardDeleted(cardId: String)
    /**
     * Has an empty default body, as does showSubscription, so an implementer may skip it and
     * delete errors are then silently ignored.
     */
    fun showDeleteError(errorMessage: String?) {}
    fun onDeleteStarted()
    fun showSubscription(cardSubscription: CardSubscription?) {}
    fun onSubscribeStarted()
    fun showSubscribeError(errorMessage: String?)
    fun onSubscribeSuccess()
    fun showLoading()
}
