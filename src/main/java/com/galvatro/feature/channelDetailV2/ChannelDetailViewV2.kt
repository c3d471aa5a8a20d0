/*
 * Declares the callbacks a channel detail screen implements to show a channel, its cards, search
 * results and followers, and to report the outcome of follow, delete, feature, official, status
 * and mark-as-complete actions. Most parameters are nullable, so an implementation must cope with
 * missing models and messages.
 */
package com.galvatro.feature.channelDetailV2

import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardInnerModel
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Followers
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.SearchChannelCardItem

interface ChannelDetailViewV2 {

    fun showChannel(channel: Channel?)

    fun showCards(cardList: List<Card>?, cardType: String?)

    /**
     * The search item may be null while the filter flag still carries a value, so implementations
     * handle both independently.
     */
    fun showSearchResult(searchItem: SearchChannelCardItem?, didFilterApply: Boolean)

    fun showFollowers(followers: Followers?)

    /**
     * Two flags arrive with a nullable result, so an implementation must handle every combination,
     * including a null responseResult.
     */
    fun onFollowRequestResult(status: Boolean, isFollowingRequest: Boolean, responseResult: ResponseResult?)

    fun onFilterApplied(didFilterApply: Boolean)

    fun setSubscribed(isUserSubscribedToChannel: Boolean)

    fun showError(errorMessage: String?)

    fun showRequestError(errorMessage: String?)

    fun showMessage(message: String?)

    /**
     * Unlike most callbacks here, channelId and cardIds are non-null.
     */
    fun onCardsRemoved(channelId: Int, cardIds: List<String>)

    fun onCardDeleted(cardId: String, deletedSuccessfulMessage: String?)

    fun showCarouselCard(carouselId: String?, cardInnerModel: CardInnerModel?)

    fun onCardUpdated(card: Card?, eventType: UpdateCardEvent.CardUpdateState)

    fun showInnerCard(cardInnerModel: CardInnerModel?, cardType: String?)

    fun setCardOfficial(card: Card?, isOfficial: Boolean)

    fun onCardStatusUpdated(card: Card?, status: Boolean)

    fun onChannelCardFeatured(isFeatured: Boolean, card: Card, channelId: Int)

    fun onMarkAsCompleteResult(card: Card?, isMarkAsCompleteRequest: Boolean)

    fun showCardAnalytics(card: Card?, contentAnalytics: PathwayJourneyAnalyticsDetail?,
                          deletedSuccessfulMessage: String?)

    fun onFeaturedChanged(isFeatured: Boolean, message: String?)

}
