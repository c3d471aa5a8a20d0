package com.galvatro.feature.channelDetailV2.view.fragment

import android.content.Context
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.event.MediaCardEvent
import com.galvatro.domain.feature.card.event.SmartBiteDeleteEvent
import com.galvatro.domain.feature.channelV2.event.FeaturedUnFeaturedCardEvent
import com.galvatro.domain.feature.channelV2.event.RemoveCardFromChannelEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardActionDataEvent
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.DeepLinkExtraPayload
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.channelCard.view.adapter.ChannelCardAdapter
import com.galvatro.feature.channelDetailV2.ChannelDetailViewV2
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.util.CustomSnackBarUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.BaseFragment
import com.media.controller.Media
import timber.log.Timber

class ChannelDetailFragmentV2 : BaseFragment(), ChannelDetailViewV2 {

    private var context: Context? = null
    private var channel: Channel? = null
    private var listener: ChannelDetailFragmentV2Listener? = null
    private var channelCardAdapter: ChannelCardAdapter? = null
    private var isLoaded = false
    private var deepLinkExtraPayload: DeepLinkExtraPayload? = null
    private var organization: Organization? = null
    private var pageOffset = 0
    private var menuItem: MenuItem? = null

    interface ChannelDetailFragmentV2Listener {
        val toolbar: Toolbar?
        val currentUser: User?
        val rootLayout: ConstraintLayout
        val organization: Organization?
        val sessionManager: SessionManagerService?

        fun removeCard(card: Card?)
        fun openLink(linkUrl: String?, cardTitle: String?, isPDF: Boolean, cardId: String?)
        fun openCardDetail(card: Card?, screenType: String?)
        fun onCardDismissed(cardId: String?)
        fun openVideoStream(videoStreamCard: Card?)
        fun onCardSelected(card: Card?, position: Int)
        fun openCardWithViewType(card: Card?, screenType: String?, cardViewType: String?)
        fun navigateToCardList(
            channelId: Int,
            cardTypes: List<String>?,
            headerTitle: String?,
            isCustomCarousel: Boolean,
            carouselId: String?,
            isPreferredLanguageSelected: Boolean
        )

        fun createUserClickListener(
            context: Context?,
            sessionManagerService: SessionManagerService?,
            user: User?,
            cardId: String?
        ): UserOnClickListener?
    }

    /**
     * Syncs the media state of channel cards with the player. The card whose id matches
     * playingCardId takes the event's state, and the one matching previousPlayingCardId is set to
     * ENDED. Any exception is swallowed, so a failed update leaves the rows as they were.
     */
    fun onEventMainThread(event: MediaCardEvent?) {
        event?.let {
            try {
                var cardPlayingPrevious: Card? = null
                var cardPlayingNow: Card? = null
                channelCardAdapter?.channelCards?.forEach { fdcCard ->
                    fdcCard?.cardList?.forEach { card ->
                        if (card == null) return@forEach
                        // Inside run, this is the id string. The ids are compared ignoring case.
                        it.playingCardId?.run {
                            if (equals(card.id, true)) {
                                card.mediaState = it.mediaState
                                // Every card with the id across all carousels gets the state, but
                                // only the last match is passed to updateCard.
                                cardPlayingNow = card
                                // This only skips to the next card. If both ids name the same
                                // card, it keeps the new state and is not marked ENDED.
                                return@forEach
                            }
                        }
                        it.previousPlayingCardId?.run {
                            if (equals(card.id, true)) {
                                card.mediaState = Media.MediaState.ENDED
                                cardPlayingPrevious = card
                            }
                        }
                    }
                }
                // The previous card's row is refreshed before the newly playing one.
                cardPlayingPrevious?.run {
                    channelCardAdapter?.updateCard(this)
                }
                cardPlayingNow?.run {
                    channelCardAdapter?.updateCard(this)
                }
            } catch (e: Exception) {
                // Logs only when enableFlag is set; otherwise the failure is silent.
                if (EdDataConstant.enableFlag)
                    Timber.b("Exception inside channel Card Fragment in MediaCardEvent :%s ", e.message)
            }
        }
    }

    /**
     * Shows the result message of a card action in the custom snack bar.
     *
     * @param cardActionDataEvent , card action result event
     */
    fun onEventMainThread(cardActionDataEvent: CardActionDataEvent<*>?) {
        if (cardActionDataEvent.isNotNull()) {
            // Status 2 builds the message with the flag true and status 1 with false. Any other
            // status gives null, so no snack bar is shown.
            val actionStatusMessage = when (cardActionDataEvent?.status) {
                2 ->
                    AdapterItemCommonMethod.getActionToastMessage(
                        context,
                        cardActionDataEvent.action,
                        cardActionDataEvent.toastMsg,
                        true
                    )
                1 ->
                    AdapterItemCommonMethod.getActionToastMessage(
                        context,
                        cardActionDataEvent.action,
                        cardActionDataEvent.toastMsg,
                        false
                    )
                else -> null
            }
            if (actionStatusMessage.isNotNullOrEmpty()) {
                // actionStatusMessage only decides whether the snack bar appears. The text passed
                // is built with the flag true, and it is null when action is null.
                val positiveBtnText = cardActionDataEvent?.let { dataEvent ->
                    dataEvent.action?.let {
                        AdapterItemCommonMethod.getActionToastMessage(
                            context,
                            it,
                            dataEvent.toastMsg,
                            true
                        )
                    }
                }
                CustomSnackBarUtil.showCustomSnackBar(
                    positiveBtnText,
                    customSnackBarContainer,
                    customSnackBarMessageTV,
                    customSnackBarAnimationView,
                    customSnackBarNegativeTV,
                    customSnackBarPositiveTV,
                    context,
                    listener?.rootLayout
                )
            }
        }
    }

    private var lastDeletedPosition: Int? = null
    fun onEventMainThread(event: RemoveCardFromChannelEvent?) {
        val removedCardIds = event?.cardIds
        // Events for other channels are ignored, as are events without card ids.
        if (removedCardIds != null && event.channelId == channel?.id) {
            for (cardId in removedCardIds) {
                // Each id is first marked in the adapter with the removal message and then dropped
                // from the list.
                channelCardAdapter?.updateCardStatus(cardId, cardRemovedSuccessfulMessage, false)
                rvSearchResult.removeCardById(cardId)

            }
        }
    }

    fun onEventMainThread(event: FeaturedUnFeaturedCardEvent?) {
        val card = event?.card
        if (card != null && event.channelId == channel?.id) {
            // The card's data is refreshed first. It is then added when featured, or given a
            // status update with the flag true when unfeatured.
            channelCardAdapter?.updateCard(card)
            if (event.isFeatured)
                channelCardAdapter?.addCardToChannel(card)
            else
                channelCardAdapter?.updateCardStatus(card.id, null, true)
        }
    }

    fun onEventMainThread(event: SmartBiteDeleteEvent) {
        try {
            // Only insight-type cards (matched ignoring case) with an id are marked. Exceptions
            // are logged only when enableFlag is set.
            if (EdDataConstant.insightType.equals(event.cardType, true) && event.cardId.isNotNull())
                channelCardAdapter?.updateCardStatus(event.cardId, null, false)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception Caught while SmartBiteDeleteEvent ==>> %s", e.message)
        }
    }
}
