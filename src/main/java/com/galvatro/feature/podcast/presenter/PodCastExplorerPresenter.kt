/*
 * Presenter for a podcast explorer screen that forwards user actions (delete, promote, bookmark,
 * follow, mark incomplete, and loading insights, suggested channels, analytics and offline status)
 * to injected use cases and routes results back to one attached view. Most actions start a use
 * case with an inner SingleSubscriber that updates the view on success and, on error, either logs
 * when EdDataConstant.enableFlag is set or reports a null result to the view. Bookmark and single
 * follow or unfollow calls instead return a Single for the caller to subscribe to, and
 * followOrUnFollowChannel hands both channel use cases to ChannelFollowUnFollowExecute with a
 * callback. Subscribers read the view only when their callback fires, so setView must come first
 * or results are dropped.
 */
package com.galvatro.feature.podcast.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.ContentAnalytic.interactor.JourneyPathwayAnalyticsUseCase
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.feature.card.interactor.BookmarkCard
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase
import com.galvatro.domain.feature.card.interactor.UserInsightCardSubTypeUseCase
import com.galvatro.domain.feature.channel.interactor.FollowChannel
import com.galvatro.domain.feature.channel.interactor.GetSuggestedChannelList
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase
import com.galvatro.domain.feature.user.interactor.DeleteCard
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Insight
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail
import com.galvatro.domain.model.ResponseResult
import com.galvatro.feature.bigAndMinCardV5.extension.ChannelFollowUnFollowExecute
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.podcast.PodCastExplorerView

import javax.inject.Inject

import rx.Single
import rx.SingleSubscriber

import timber.log.Timber

/**
 * Every use case except journeyPathwayAnalyticsUseCase is nullable; a missing one turns its action
 * into a no-op through safe calls, except in getUserInsights and getSuggestedChannels, which use
 * !! and throw a NullPointerException instead.
 */
class PodCastExplorerPresenter @Inject constructor(
    private val getSuggestedChannelListUseCase: GetSuggestedChannelList?,
    private val followChannelUseCase: FollowChannel?,
    private val unFollowChannelUseCase: UnFollowChannel?,
    private val userInsightCardSubTypeUseCase: UserInsightCardSubTypeUseCase?,
    private val deleteCardUseCase: DeleteCard?,
    private val promoteCardUseCase: PromoteCardUseCase?,
    private val unPromoteCardUseCase: UnPromoteCardUseCase?,
    private val bookmarkCardUseCase: BookmarkCard?,
    private val unBookmarkCardUseCase: UnBookmarkCard?,
    private val markUserContentInCompletionsUseCase: MarkUserContentInCompletions?,
    private val offlineContentUseCase: OfflineContentUseCase?,
    private val journeyPathwayAnalyticsUseCase: JourneyPathwayAnalyticsUseCase
) {
    /**
     * Assigned only by setView; each subscriber calls it through ?. so results arriving while it
     * is null are discarded.
     */
    private var view: PodCastExplorerView? = null

    fun setView(podCastExplorerView: PodCastExplorerView) {
        view = podCastExplorerView
    }

    fun onStart() {

    }

    fun onStop() {

    }


    /**
     * The subscriber keeps cardId and the message so that on success the view is told exactly
     * which card was removed and what text to show.
     */
    fun deleteCard(cardId: String?, uid: Int, deletedSuccessfulMessage: String?) {
        deleteCardUseCase?.executeDeleteCard(
            DeleteCardSubscriber(cardId, deletedSuccessfulMessage),
            cardId,
            uid,
            false
        )
    }

    /**
     * Call when the screen is torn down so the listed use cases stop delivering results into
     * subscribers that reference this presenter's view.
     */
    fun unsubscribeUseCases() {
        getSuggestedChannelListUseCase?.unsubscribe()
        followChannelUseCase?.unsubscribe()
        unFollowChannelUseCase?.unsubscribe()
        userInsightCardSubTypeUseCase?.unsubscribe()
        deleteCardUseCase?.unsubscribe()
        promoteCardUseCase?.unsubscribe()
        unPromoteCardUseCase?.unsubscribe()
        bookmarkCardUseCase?.unsubscribe()
        unBookmarkCardUseCase?.unsubscribe()
        markUserContentInCompletionsUseCase?.unsubscribe()
        offlineContentUseCase?.unsubscribe()
    }

    fun toggleBookmarkCard(
        cardId: String?,
        cardType: String?,
        isBookmarkRequest: Boolean
    ): Single<ResponseResult>? {
        // Picks the use case from the flag, e.g. true builds a bookmark Single and false an
        // unbookmark one; the result is null when that use case is absent, and the caller owns
        // subscribing.
        return if (isBookmarkRequest) bookmarkCardUseCase?.buildUseCaseSingle(cardId, cardType)
        else unBookmarkCardUseCase?.buildUseCaseSingle(cardId, cardType)
    }

    fun followOrUnFollowChannel(
        channelId: Int,
        uid: Int,
        isFollowingRequest: Boolean,
        apiRequestCallback: ApiRequestCallback?
    ) {
        // Both use cases go into the builder and isFollowingRequest selects which one runs; the
        // outcome is reported through apiRequestCallback rather than a return value.
        ChannelFollowUnFollowExecute.Builder().channelId(channelId).uid(uid).followChannel(followChannelUseCase)
            .unFollowChannel(unFollowChannelUseCase)
            .isFollowingRequest(isFollowingRequest)
            .apiRequestCallback(apiRequestCallback)
            .build().execute()
    }

    fun followChannel(
        channelId: Int,
        uid: Int
    ): Single<ResponseResult>? {
        // Returns the Single without subscribing, or null if the use case is absent.
        return followChannelUseCase?.followChannel(channelId, uid)
    }

    fun getJourneyPathwayAnalytics(
        card: Card,
        deletedSuccessfulMessage: String?,
        limit: Int,
        offset: Int,
        isPullToRefresh: Boolean
    ) {
        // limit and offset are forwarded for paging; the card and message ride along in the
        // subscriber and come back to the view with the analytics.
        journeyPathwayAnalyticsUseCase.execute(
            JourneyPathwayAnalyticSubscriber(card, deletedSuccessfulMessage),
            card.id, limit, offset
        )
    }

    fun promoteOrUnPromoteCard(card: Card, isPromote: Boolean) {
        // Promote runs through execute and unpromote through subscribeUnPromoteCard, but both
        // deliver to the same subscriber type.
        if (isPromote) promoteCardUseCase?.execute(
            PromoteUnPromoteCardSubscriber(card),
            card.id
        )
        else unPromoteCardUseCase?.subscribeUnPromoteCard(
            PromoteUnPromoteCardSubscriber(card),
            card.id
        )
    }

    fun unFollowChannel(
        channelId: Int,
        uid: Int
    ): Single<ResponseResult>? {
        // Returns the Single without subscribing, or null if the use case is absent.
        return unFollowChannelUseCase?.unfollow(channelId, uid)
    }

    fun getUserInsights(limit: Int, offset: Int) {
        // Requests insights filtered by the fixed values "media" and "audio", paged by limit and
        // offset.
        userInsightCardSubTypeUseCase!!.subscribeInsightSubType(
            GetUserInsightSubscriber(),
            "media", "audio", limit, offset
        )
    }

    fun getOfflineContentStatus(cardId: String?, uid: Int, callback: ApiCallback<Int>?) {
        // The resulting Int status reaches the caller's callback, not the view.
        offlineContentUseCase?.getOfflineContentStatus(
           OfflineContentStatusSubscriber(callback),
            cardId,
            uid
        )
    }

    fun getSuggestedChannels(uid: Int, isPullToRefresh: Boolean) {
        // Always asks for the first page (offset 0) of up to 100 channels; isPullToRefresh is
        // forwarded as given.
        getSuggestedChannelListUseCase!!.subscribeSuggestedChannels(
            ChannelListSubscriber(),
            uid, 100,
            0,
            isPullToRefresh,
            false,
            true,
            null,
            null
        )
    }

    fun markAsInComplete(card: Card, isMarkAsCompleteV2: Boolean, contextType: String?, contextId: String?) {
        // Context type and id may be null and are passed through unchanged.
        markUserContentInCompletionsUseCase?.execute(
            MarkAsInCompleteSubscriber(card),
            card.id,
            isMarkAsCompleteV2,
            contextType,
            contextId
        )
    }

    /**
     * On success the card object itself is mutated before the view hears of it, so the view sees
     * the reset state.
     */
    inner class MarkAsInCompleteSubscriber(private val card: Card) :
        SingleSubscriber<MarkAsComplete?>() {
        override fun onSuccess(markAsComplete: MarkAsComplete?) {
            // Logging needs both the flag and a non-null response, but the card is updated either
            // way.
            if (EdDataConstant.enableFlag && markAsComplete != null) {
                Timber.d(
                    "Card InCompletion request success for card id : %s",
                    markAsComplete.completableId
                )
            }
            // Resets the card to Assignment.TYPE_INITIALIZED, then sends a completion update and
            // clears the mark-as-complete display, in that order.
            card.completionState = Assignment.TYPE_INITIALIZED
            view?.onCardUpdated(
                card,
                UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT
            )
            view
                ?.setCardMarkAsComplete(card, false)
        }

        /**
         * Failures only log, so the card keeps its previous completion state.
         */
        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("MarkAsInCompleteSubscriber onError ==>> %s", e.message)
            }
        }
    }


    inner class PromoteUnPromoteCardSubscriber(private val card: Card) :
        SingleSubscriber<ResponseResult?>() {
        override fun onSuccess(responseResult: ResponseResult?) {
            // The same subscriber serves both promote and unpromote requests.
            view?.setCardOfficial(card, true)
        }

        /**
         * Errors only log; the view is not told.
         */
        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("PromoteUnPromoteCardSubscriber onError ==>> %s", e.message)
            }
        }
    }


    inner class DeleteCardSubscriber(var cardId: String?, var deletedSuccessfulMessage: String?) :
        SingleSubscriber<ResponseResult?>() {
        /**
         * The response body is not inspected; any success removes the card by id.
         */
        override fun onSuccess(responseResult: ResponseResult?) {
            view?.onCardDeleted(
                cardId,
                deletedSuccessfulMessage
            )
        }

        /**
         * Errors only log, so the card stays in the view.
         */
        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("DeleteCardSubscriber onError ==>> %s", e.message)
            }
        }
    }

    inner class JourneyPathwayAnalyticSubscriber(private val card: Card?, private val deletedSuccessfulMessage: String?) :
        SingleSubscriber<PathwayJourneyAnalyticsDetail>() {
        override fun onSuccess(contentAnalytics: PathwayJourneyAnalyticsDetail?) {
            // The analytics may be null and are passed on as received.
            view?.showCardAnalytics(card, contentAnalytics, deletedSuccessfulMessage)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("JourneyPathwayAnalyticSubscriber On Error ==>> %s", e.message)
            }
        }
    }


    /**
     * Success and failure both call showFeaturedPodCasts, so the view must treat a null list as
     * the failed or empty case.
     */
    inner class ChannelListSubscriber : SingleSubscriber<List<Channel>>() {
        override fun onSuccess(channels: List<Channel>?) {
            view?.showFeaturedPodCasts(channels)
        }

        override fun onError(e: Throwable) {
            view?.showFeaturedPodCasts(null)
        }
    }

    inner class GetUserInsightSubscriber : SingleSubscriber<Insight?>() {
        override fun onSuccess(insight: Insight?) {
            view?.showInsight(insight)
        }

        /**
         * An error is reported as a null insight, the same call the success path uses.
         */
        override fun onError(e: Throwable) {
            view?.showInsight(null)
        }
    }

    /**
     * Bridges the Rx result to an ApiCallback so the caller, not the view, handles the offline
     * status.
     */
    inner class OfflineContentStatusSubscriber(
        private val callback: ApiCallback<Int>?
    ) :
        SingleSubscriber<Int?>() {
        /**
         * The Int may be null and is forwarded unchanged.
         */
        override fun onSuccess(t: Int?) {
            callback?.onSuccess(t)
        }

        override fun onError(error: Throwable) {
            // The first onFailure argument is always null here; only the Throwable carries the
            // cause.
            callback?.onFailure(null, error)
        }
    }

}
