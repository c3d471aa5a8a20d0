/*
 * Declares the callbacks that a group card tab screen exposes to whatever drives it. These cover
 * card details and carousels, official and completion status, loading and empty states, channels,
 * skill limits, toasts, back navigation and the delete flow. Callers push results through these
 * methods rather than touching views.
 */
package com.galvatro.feature.groupDetailsCardV3.view

import android.content.Context
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardInnerModel
import com.galvatro.domain.model.ChannelInnerModel
import com.galvatro.domain.model.GroupCarouselsTab
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail

interface  GroupCustomTabV3View{
    fun showCardInfo(cardInnerModel: CardInnerModel?,cardType : String?)
    /**
     * Reports a card change together with its update state.
     */
    fun onCardUpdated(card: Card?, cardUpdateState: UpdateCardEvent.CardUpdateState?)

    fun showCarouselTab(
        cardInnerModel: CardInnerModel?,
        groupCarouselsTab: GroupCarouselsTab?
    )

    fun showOfficialStatus(card: Card?, isOfficial: Boolean?)
    /**
     * The flag tells whether the call marks the card complete or reverts it.
     */
    fun setMarkAsComplete(card: Card?, isMarkAsCompleteRequest: Boolean)
    fun showMarkAsCompleteResult(
        card: Card?,
        markAsComplete: MarkAsComplete?
    )

    fun showCarousels(
        cardInnerModel: CardInnerModel?,
        carouselsLabel: String?
    )

    fun showLoading()
    fun hideLoading()

    /**
     * This may return null, so callers must check it before use.
     */
    fun getContext(): Context?
    fun showEmptyState()
    fun hideEmptyState()
    fun showMessageToast(message: String)

    fun navigateBack()
    fun showChannels(channels: ChannelInnerModel?)
    fun showSkillLimit(limit: Int)
    /**
     * Takes the card, its analytics detail and the message to show before deleting.
     */
    fun showDeleteConfirmation(
        card: Card?,
        contentAnalytics: PathwayJourneyAnalyticsDetail?,
        deleteMsg: String?
    )

    fun showDeleteSuccess(deletedSuccessfulMessage: String?)

}
