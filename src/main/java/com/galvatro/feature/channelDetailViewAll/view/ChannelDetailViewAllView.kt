/*
 * Interface the view-all screen implements so a presenter can drive it. It covers loading and
 * empty states, card lists, and per-card changes such as pin, promote, completion and deletion. It
 * also covers messages shown as a toast, snackbar, dialog or plain text.
 */
package com.galvatro.feature.channelDetailViewAll.view

import android.content.Context
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardInnerModel
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail

interface ChannelDetailViewAllView {
    fun showEmptyState()

    fun hideEmptyState()

    fun showLoadError(errorMessage: String?)

    fun onCardUpdated(card: Card?, eventType: UpdateCardEvent.CardUpdateState)

    fun onCardPinnedChanged(pinned: Boolean, card: Card, channelId: Int)

    fun showLoading()

    fun hideLoading()

    fun showInfoMessage(message: String?)

    fun showFilteredCards(cardList: List<Card>?)

    fun showSnackbarMessage(message: String?)

    fun markCardCompleted(card: Card?, isMarkAsCompleteRequest: Boolean)

    fun showCards(cardList: List<Card>?)

    fun removeCard(card: Card?)

    /**
     * Unlike onCardPinnedChanged, reports only the new pin flag and an optional error message,
     * with no card or channel.
     */
    fun onPinStatusChanged(pinned: Boolean, errorMessage: String?)

    fun showErrorMessage(errorMessage: String?)

    /**
     * Nullable, so callers must handle a missing context.
     */
    fun getContext(): Context?

    fun navigateBack()

    fun showCardDeleted(cardId: String?, deletedSuccessfulMessage: String?)

    /**
     * Takes card ids rather than Card objects, tied to a channel id.
     */
    fun updateChannelCards(channelId: Int, cardIds: List<String>)

    fun showToastMessage(message: String?)

    fun onPromoteChanged(card: Card?, isPromote: Boolean)

    fun showDeleteConfirmation(
        card: Card?,
        contentAnalytics: PathwayJourneyAnalyticsDetail?,
        deleteMsg: String?
    )

    fun updateCarousel(carouselId: String?, cardInnerModel: CardInnerModel?)

    fun showDialogMessage(message: String?)

    fun showMessage(message: String?)

    fun showSkillLimit(skillLimit: Int)
}
