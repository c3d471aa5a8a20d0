/*
 * Defines what a channel detail screen must display: cards, the channel, people lists, followers,
 * widgets, smart search filters, errors and loading or bottom-bar state. It also carries the
 * results of actions on cards, the channel and follow status. An implementer supplies one method
 * per change, so each result gets its own callback and does not have to be inferred from shared
 * state.
 */
package com.galvatro.feature.channelDetail

import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardInnerModel
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Followers
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.SmartSearchFilter
import com.galvatro.domain.model.SmartSearchItem
import com.galvatro.domain.model.User
import com.galvatro.domain.model.WidgetsDataModel

interface ChannelDetailView {

    /**
     * cardType comes with the list so the implementer can tell which card section the list belongs
     * to.
     */
    fun showCards(cardList: List<Card>?, cardType: String?)
    fun showEmptyView()
    fun showChannel(channel: Channel?)
    fun showAuthors(authorList: List<User>?)
    /**
     * Lets the author list be emptied without a call to showAuthors with an empty or null list.
     */
    fun clearAuthors()
    fun showTrustedCollaborators(trustedCollaboratorList: List<User>?)
    fun showPendingContributors(contributorsList: List<User>?)
    fun showContributors(contributorsList: List<User>?)

    fun showError(errorMessage: String?)
    /**
     * Kept apart from showError so a failure to load the channel itself can be shown differently
     * from other errors.
     */
    fun showChannelError(errorMessage: String?)
    fun showMessage(message: String?)
    fun setSubscribed(isUserSubscribedToChannel: Boolean)
    fun hideRefreshing()
    fun showEmptyState()
    fun showCardsAdded(cardInnerModel: CardInnerModel?, cardType: String?)
    fun updateCardStatus(card: Card?, status: Boolean)
    fun updateCarousel(carouselId: String?, cardInnerModel: CardInnerModel?)
    fun showFilteredCards(cardInnerModel: CardInnerModel?, filterContentType: String?)

    /**
     * Identifies the deleted card only by a non-null id, while onCardRemoved passes the whole card
     * and its analytics detail, both nullable.
     */
    fun onCardDeleted(cardId: String, deletedSuccessfulMessage: String?)
    fun onCardRemoved(card: Card?, contentAnalytics: PathwayJourneyAnalyticsDetail?, deletedSuccessfulMessage: String?)
    fun showCarouselCard(carouselId: String?, cardInnerModel: CardInnerModel?)
    fun showWidgets(widgetsDataModel: WidgetsDataModel?)
    fun removeCards(cardList: List<Card>?, cardIdList: List<String>?)
    fun setLoadingVisible(isVisible: Boolean)
    fun setBottomBarVisible(isVisible: Boolean)
    fun showFollowers(followers: Followers?)
    fun showFollowError(errorMessage: String?)
    fun showNewCard(cardInnerModel: CardInnerModel?, cardType: String?)
    /**
     * channelId and cardIds are non-null here, unlike most parameters of this contract, so
     * implementers need no null checks for them.
     */
    fun onCardsRemovedFromChannel(channelId: Int, cardIds: List<String>)
    /**
     * isFollowingRequest tells whether the finished request was a follow or an unfollow, and
     * status gives the resulting state.
     */
    fun onFollowStatusChanged(status: Boolean, isFollowingRequest: Boolean, responseResult: ResponseResult?)
    fun showCardsByType(cardInnerModel: CardInnerModel?, cardType: String?)
    fun onChannelUpdated(channel: Channel?)
    fun showSmartSearchFilters(smartSearchFilterSource: List<SmartSearchFilter?>?, smartSearchFilter: SmartSearchFilter?)
    fun showSmartSearchItem(smartSearchItem: SmartSearchItem?)
    fun onMarkAsCompleteResult(card: Card?, isMarkAsCompleteRequest: Boolean)
    fun onCardAdded(card: Card?)
    fun hideProgress()
    fun onCardUpdated(card: Card?, eventType: UpdateCardEvent.CardUpdateState)
    fun onFeaturedChanged(isFeatured: Boolean, message: String?)
    fun onCardOfficialChanged(card: Card?, isOfficial: Boolean)
    /**
     * Both card and channelId are non-null, so the toggled card's channel is always known to the
     * implementer.
     */
    fun onCardFeatureToggled(isFeatured: Boolean, card: Card, channelId: Int)
}
