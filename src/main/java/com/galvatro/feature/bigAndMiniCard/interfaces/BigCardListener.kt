/*
 * Declares the callbacks a big-card view uses to reach its host: messages, user popups, likes,
 * bookmarks, sharing, navigation, event tracking and changes to the card list. Object parameters
 * and every non-Unit return type are nullable, so implementations must accept null cards, ids and
 * contexts, and callers must handle null results. Asynchronous outcomes come back in two ways:
 * some methods report through an ApiRequestCallback, others return an rx Single. Only
 * applyDefaults has a body, so every other member must be implemented.
 */
package com.galvatro.feature.bigAndMiniCard.interfaces

import android.content.Context
import android.view.View
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback
import rx.Single

interface BigCardListener {
    fun showMessage(message: String?)
    fun showUserPopup(
        view: View?,
        context: Context?,
        userToFollow: User?,
        followSource: String?
    )

    /**
     * Reports the result through apiRequestCallback rather than a return value, the same style as
     * bookmarkCard.
     */
    fun likeCard(card: Card?, isLiked: Boolean, apiRequestCallback: ApiRequestCallback?)
    /**
     * May return null, so callers must check it before using the session.
     */
    fun getSessionManager(): SessionManagerService?
    fun requestCardCount(card: Card?): Single<Int>?
    fun hideCardMenu()
    fun trackCardEvent(card: Card?, eventName: String?, originSource: String?)
    fun openCardDetail(cardId: String?, screenType: String?)
    fun openPathwayCardInfo(pathwayId: String?, callback: PathwayCardInfoViewCallback?)
    fun getCardType(card: Card?): String?
    fun onCardPositionClicked(card: Card?, position: Int, screenType: String?)
    /**
     * Unlike likeCard, the outcome of a channel like comes back as a Single of ResponseResult and
     * not through a callback.
     */
    fun requestChannelLike(
        channelId: String?,
        isLikeRequest: Boolean
    ): Single<ResponseResult>?

    fun openChannel(channel: Channel?, screenType: String?)
    fun setCardSelected(card: Card?, isSelected: Boolean)
    fun openCardShare(cardId: String?, screenType: String?)
    fun shareCardWithUsers(context: Context?, cardId: String?, selectedUsersIds: ArrayList<String>?)
    fun refreshCards()
    /**
     * The returned Card is nullable, so callers cannot assume a copy was made.
     */
    fun copyCard(cardToCopy: Card?): Card?
    fun removeCard(card: Card?)
    fun hideCard(card: Card?)
    fun updateCardPosition(card: Card?, position: Int)
    fun updateCardProgress(card: Card?, itemPos: Int)
    fun bookmarkCard(card: Card?, isBookmarked: Boolean, apiRequestCallback: ApiRequestCallback?)
    fun setJourneySectionExpanded(card: Card?, isExpanded: Boolean)
    fun clearCards()
    fun onCardSelected(card: Card?)

    // Optional hook, does nothing by default
    fun applyDefaults() {}
}
