/*
 * Drives a PitchCardListView for pitch and feed cards by wrapping injected use cases that may each
 * be null. When a use case is absent, a call through it does nothing or returns null. Load methods
 * start a use case with one of the inner SingleSubscriber classes, whose callbacks reach the view
 * through null-guarded helpers. Card actions either return a Single for the caller to subscribe
 * to, or hand the like and bookmark use cases to LikeAndBookmarkExecute. attachView must run
 * before results arrive, and cancelRequests unsubscribes every use case.
 */
package com.galvatro.feature.perfectPitch.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.exception.ErrorBundle
import com.galvatro.domain.feature.card.interactor.BookmarkCard
import com.galvatro.domain.feature.card.interactor.LikeCard
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions
import com.galvatro.domain.feature.card.interactor.PostContentRating
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard
import com.galvatro.domain.feature.card.interactor.UnLikeCard
import com.galvatro.domain.feature.channel.interactor.GetChannelCardList
import com.galvatro.domain.feature.channel.interactor.GetFollowingChannelList
import com.galvatro.domain.feature.detailedcard.interactor.GetCard
import com.galvatro.domain.feature.feed.interactor.GetFeedList
import com.galvatro.domain.feature.user.interactor.DeleteCard
import com.galvatro.domain.feature.user.interactor.GetUserInsightList
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Insight
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.UserContentCompletion
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.exception.ErrorMessageFactory
import com.galvatro.feature.bigAndMinCardV5.extension.LikeAndBookmarkExecute
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.perfectPitch.view.PitchCardListView
import javax.inject.Inject
import javax.inject.Named
import rx.Single
import rx.SingleSubscriber
import timber.log.Timber

class PitchHomeCardListPresenter @Inject
constructor(private val channelCardListUseCase: GetChannelCardList?,
            private val likeCardUseCase: LikeCard?,
            private val userInsightListUseCase: GetUserInsightList?,
            private val unLikeCardUseCase: UnLikeCard?,
            @Named("getCard") private val getCardUseCase: GetCard?,
            private val deleteCardUseCase: DeleteCard?,
            private val markCompletionsUseCase: MarkUserContentCompletions?,
            private val markInCompletionsUseCase: MarkUserContentInCompletions?,
            private val postRatingUseCase: PostContentRating?,
            private val followingChannelListUseCase : GetFollowingChannelList?,
            private val bookmarkCardUseCase: BookmarkCard?,
            private val unBookmarkCardUseCase: UnBookmarkCard?,
            private val feedListUseCase: GetFeedList?) {
    // This is the target for every result. It stays null until attachView, and each use checks it,
    // so callbacks that arrive before attachment are dropped.
    private var view: PitchCardListView? = null


    // Channel and pitch results reach the view's showCards, while feed results go through
    // renderCards to showFeed instead.
    private fun showCards(cards: List<Card>) {
        if (null != view) {
            view!!.showCards(cards)
        }
    }

    private fun renderCards(cards: Collection<Card>) {
        if (null != this.view) {
            this.view!!.showFeed(cards)
        }
    }

    private fun showLoadingState( ) {
        if (null != this.view)
            this.view!!.showLoading()

    }

    // A new FeedsSubscriber is created per call, and pullToRefresh is passed on to the use case as
    // well.
    private fun fetchFeeds(userId: Int, uid: Int, limit: Int, offset: Int, pullToRefresh: Boolean, tabName: String?, subTabName: String?, isFilterByLanguage: Boolean) {
        feedListUseCase?.loadFeedCards(FeedsSubscriber(),
                        userId, uid, limit, offset, pullToRefresh, tabName, subTabName, isFilterByLanguage
                )

    }


    private fun hideLoading() {
        if (null != this.view)
            this.view!!.hideLoading()
    }


    // A no-data exception becomes the empty state rather than a message. Any other exception is
    // turned into a message by ErrorMessageFactory, whose context argument is null when no view is
    // attached.
    fun showError(errorBundle: ErrorBundle) {
        if (EdDomainUtility.isNoDataException(errorBundle.exception)) {
            if (view != null)
                this.view!!.showEmptyState()
        }
        else {
            val message = ErrorMessageFactory.create(
                    view?.viewContext(), errorBundle.exception)
            if (this.view != null)
                this.view!!.showMessage(message)
        }
    }

    // Unsubscribes all 13 injected use cases. Singles already returned by the request methods
    // belong to their callers and are not tracked here.
    fun cancelRequests() {
        feedListUseCase?.unsubscribe()
        channelCardListUseCase?.unsubscribe()
        followingChannelListUseCase?.unsubscribe()
        getCardUseCase?.unsubscribe()
        deleteCardUseCase?.unsubscribe()
        bookmarkCardUseCase?.unsubscribe()
        unBookmarkCardUseCase?.unsubscribe()
        unLikeCardUseCase?.unsubscribe()
        userInsightListUseCase?.unsubscribe()
        markCompletionsUseCase?.unsubscribe()
        markInCompletionsUseCase?.unsubscribe()
        likeCardUseCase?.unsubscribe()
        postRatingUseCase?.unsubscribe()
    }




    // Builds LikeAndBookmarkExecute with both the bookmark and unbookmark use cases.
    // shouldExecuteBookmarkRequest becomes isAddRequest, which chooses between adding and
    // removing, and apiRequestCallback is handed over with them.
    fun executeBookmarkRequest(cardId: String?,
                               cardType: String?, shouldExecuteBookmarkRequest: Boolean,
                               apiRequestCallback: ApiRequestCallback?) {
        LikeAndBookmarkExecute.Builder()
                .bookmarkCard(bookmarkCardUseCase)
                .unBookmarkCard(unBookmarkCardUseCase)
                .cardId(cardId)
                .cardType(cardType)
                .apiRequestCallback(apiRequestCallback)
                .isAddRequest(shouldExecuteBookmarkRequest)
                .build()
                .executeBookmark()
    }

    // A true flag builds the bookmark Single and false builds the unbookmark Single. The result is
    // null when the chosen use case is absent.
    fun requestBookmark(cardId: String?, cardType: String?, shouldExecuteBookmarkRequest: Boolean): Single<ResponseResult>? {
        return if (shouldExecuteBookmarkRequest)
            bookmarkCardUseCase?.buildUseCaseSingle(cardId, cardType)
        else unBookmarkCardUseCase?.buildUseCaseSingle(cardId, cardType)
    }


    fun rateContent(userContentCompletion: UserContentCompletion?): Single<Card>? {
        return postRatingUseCase?.buildUseCaseSingle(userContentCompletion)
    }

    fun deleteCard(cardId: String?, uid: Int, isFromDatabase: Boolean): Single<ResponseResult>? {
        return deleteCardUseCase?.createDeleteCardSingle(cardId, uid, isFromDatabase)
    }


    // Mirrors executeBookmarkRequest, using the like and unlike use cases and ending with
    // executeLike.
    fun executeLikeRequest(cardId: String?,
                           cardType: String?, shouldExecuteLikeRequest: Boolean,
                           apiRequestCallback: ApiRequestCallback?) {
        LikeAndBookmarkExecute.Builder()
                .likeCard(likeCardUseCase)
                .unLikeCard(unLikeCardUseCase)
                .cardId(cardId)
                .cardType(cardType)
                .apiRequestCallback(apiRequestCallback)
                .isAddRequest(shouldExecuteLikeRequest)
                .build()
                .executeLike()
    }

    // The V2 flag, context type and context id are passed through unchanged. markIncomplete does
    // the same but identifies the content by card id only.
    fun markComplete(userContentCompletion: UserContentCompletion?, isMarkAsCompleteV2: Boolean, contextType: String?, contextId: String?): Single<MarkAsComplete>? {
        return markCompletionsUseCase?.buildUseCaseSingle(userContentCompletion, isMarkAsCompleteV2,
                contextType, contextId)
    }

    fun markIncomplete(cardId: String?, isMarkAsCompleteV2: Boolean, contextType: String?, contextId: String?): Single<MarkAsComplete>? {
        return markInCompletionsUseCase?.buildUseCaseSingle(cardId, isMarkAsCompleteV2,
                contextType, contextId)
    }


    // Fetches one card for uid, with the second and fourth arguments fixed by this presenter at
    // false and null.
    fun getCard(cardId: String?, uid: Int): Single<Card>? {
        return getCardUseCase?.getCard(cardId, false, uid, null)
    }

    // The result reaches GetChannelCardListSubscriber, which hides loading and shows the channel's
    // cards.
    fun loadChannelCards(channelId: Int, cardTypeList: ArrayList<String>?, limit: Int, offset: Int) {
        channelCardListUseCase?.subscribeChannelCards(GetChannelCardListSubscriber(),
                channelId, cardTypeList, limit, offset)
    }

    // Restricts the query to published items of type video_stream. The literal true and false are
    // passed positionally as they stand, and results arrive in GetMyPitchListSubscriber.
    fun loadMyPitches(userId: Int, uid: Int, limit: Int, offset: Int, tabName: String?, subTabName: String?, cardSubtype: ArrayList<String>?, isFilterByLanguage: Boolean) {

        // fetching user's published video streams (pitches)
        val status = ArrayList<String>()
        status.add("published")
        val cardTypeList = ArrayList<String>()
        cardTypeList.add("video_stream")
        userInsightListUseCase?.execute(GetMyPitchListSubscriber(),
                userId, limit, offset, cardTypeList, uid, true, status,
                tabName, subTabName, cardSubtype, isFilterByLanguage, false
        )
    }

    // Issues the same request as loadChannelCards with a fresh subscriber, so the view receives
    // the same showCards call.
    fun reloadChannelCards(channelId: Int, cardTypeList: ArrayList<String>?, limit: Int, offset: Int) {
        channelCardListUseCase?.subscribeChannelCards(GetChannelCardListSubscriber(),
                channelId, cardTypeList, limit, offset)
    }

    // The list, possibly null, reaches the view's showChannels. Errors are only logged, and only
    // when EdDataConstant.enableFlag is set.
    fun loadFollowingChannels(uid: Int, limit: Int, offset: Int, isPullToRefresh: Boolean) {
        followingChannelListUseCase?.subscribeFollowingChannels(ChannelListSubscriber(),
                uid, limit, offset, isPullToRefresh, true, false, null, null
        )
    }

    // Tab names are non-null at this entry point, although loadFeedsPage and the use case also
    // accept null.
    fun loadFeeds(userId: Int, pullToRefresh: Boolean, uid: Int, limit: Int, offset: Int,
                  tabName: String, subTabName: String, isFilterByLanguage: Boolean) {
        loadFeedsPage(userId, pullToRefresh, uid, limit, offset, tabName, subTabName, isFilterByLanguage)
    }

    private fun loadFeedsPage(userId: Int, pullToRefresh: Boolean, uid: Int, limit: Int, offset: Int,
                              tabName: String?, subTabName: String?, isFilterByLanguage: Boolean) {
        // Only a normal load shows the loading state. A pull-to-refresh load skips it, yet
        // FeedsSubscriber still calls hideLoading when the request finishes.
        if (!pullToRefresh) {
            showLoadingState();
        }
        fetchFeeds(userId, uid, limit, offset, pullToRefresh, tabName,
                subTabName, isFilterByLanguage)
    }

    // Forwards the card and its list position to the view's onCardClicked, and does nothing when
    // no view is attached.
    fun notifyCardChanged(card: Card?, position: Int) {
        if (view != null) {
            view!!.onCardClicked(card, position)
        }
    }

    fun attachView(view: PitchCardListView) {
        this.view = view
    }

    // Both lifecycle hooks do no work, so requests stop only through cancelRequests.
    fun onPause() {}

    fun onDestroy() {}

    // Passes the Insight's card list to showCards, or null when the Insight itself is null. On
    // error it hides loading and logs only when enableFlag is set.
    inner class GetMyPitchListSubscriber : SingleSubscriber<Insight>() {

        override fun onSuccess(insight: Insight?) {
            if (null != view) {
                val cards = if (null != insight) insight.cardList else null
                view?.showCards(cards)
            }

        }

        override fun onError(e: Throwable) {
            hideLoading()
            if (EdDataConstant.enableFlag)
                Timber.e("GetMyPitchListSubscriber onError ==>> %s", e.message)
        }
    }

    // On success it shows the cards and then hides loading. On error it hides loading and renders
    // an empty list, so a failed page still reaches showFeed as zero cards.
    inner class FeedsSubscriber : SingleSubscriber<List<Card>>() {
        override fun onSuccess(cards: List<Card>) {
            renderCards(cards)
            hideLoading()
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag)
                Timber.e("FeedListSubscriber onError ==>> %s", e.message)

            hideLoading()
            val cards: MutableList<Card> = mutableListOf()
            renderCards(cards)
        }
    }

    // Hides loading first on both paths. Cards are shown only when both the Channel and its cards
    // list are non-null, and the error log here does not check enableFlag.
    inner class GetChannelCardListSubscriber : SingleSubscriber<Channel>() {
        override fun onSuccess(channel: Channel?) {
            hideLoading()
            if (channel != null) {
                val listCards = channel.cards
                if (listCards != null) {
                    showCards(listCards)
                }
            }
        }

        override fun onError(e: Throwable) {
            hideLoading()
            Timber.e("GetChannelCardListSubscriber onError ==>> %S", e.message)
        }
    }

    inner class ChannelListSubscriber : SingleSubscriber<List<Channel>>() {
        override fun onSuccess(channelList: List<Channel>?) {
            view?.showChannels(channelList)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag)
                Timber.d("getUserFollowedChannels onError ==>> %s", e.message)
        }
    }
}
