/*
 * Declares the callbacks a group screen implements to show channels, carousel tabs and cards, to
 * switch loading and empty states, and to show the results of card actions such as delete, update,
 * official status and completion.
 */
package com.galvatro.feature.groupDetails.view

import android.content.Context

import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardInnerModel
import com.galvatro.domain.model.ChannelInnerModel
import com.galvatro.domain.model.GroupCarouselsTab
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail

interface GroupChannelAndCardListView {
    fun showMessage(message: String)

    fun showLoading()

    fun hideLoading()

    fun showEmptyState()

    fun hideEmptyState()

    fun navigateBack()

    /**
     * Every model argument in this interface is nullable, so an implementation must cope with a
     * missing channel, card or result. Only the message, the skill limit and the completion flag
     * are non-null.
     */
    fun showChannels(channels: ChannelInnerModel?)

    fun showCarouselTab(cardInnerModel: CardInnerModel?, groupCarouselsTab: GroupCarouselsTab?)

    fun showCarouselCard(cardInnerModel: CardInnerModel?, carouselsLabel: String?)

    fun showCardOfType(cardInnerModel: CardInnerModel?, cardType: String?)

    fun deleteCard(
        card: Card?,
        contentAnalytics: PathwayJourneyAnalyticsDetail?,
        deleteMsg: String?
    )

    fun showCardUpdateState(card: Card?, cardUpdateState: UpdateCardEvent.CardUpdateState?)

    fun showOfficialStatus(card: Card?, isOfficial: Boolean?)

    fun showMarkAsCompleteResult(
        card: Card?,
        markAsComplete: MarkAsComplete?
    )

    fun updateCardCompletion(card: Card?, isMarkAsCompleteRequest: Boolean)

    fun showSkillLimit(limit: Int)

    fun getContext(): Context?

    fun showDeleteSuccess(deletedSuccessfulMessage: String?)
}
