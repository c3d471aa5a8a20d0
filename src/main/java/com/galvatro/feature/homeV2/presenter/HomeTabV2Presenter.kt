/*
 * Connects the home feed tab screen to the domain use cases and sends every result back to that
 * screen. The screen registers itself through attachView. It then calls fetch or action methods,
 * and each one starts a use case with a fresh inner SingleSubscriber. When the subscriber
 * finishes, it reports success or failure to the stored view, usually together with the
 * HorizontalCarouselItem so the view knows which carousel row to fill. A result that arrives
 * before attachView, or while the view is null, is dropped without notice. unsubscribeAll cancels
 * all use cases, and bookmarkCard and publishPathway return a Single that the caller must
 * subscribe to.
 */
package com.galvatro.feature.homeV2.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.exception.DefaultErrorBundle
import com.galvatro.domain.feature.ContentAnalytic.interactor.JourneyPathwayAnalyticsUseCase
import com.galvatro.domain.feature.announcement.interactor.GetAnnouncementUseCase
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.feature.card.interactor.BookmarkCard
import com.galvatro.domain.feature.card.interactor.DismissCard
import com.galvatro.domain.feature.card.interactor.LikeCard
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard
import com.galvatro.domain.feature.card.interactor.UnLikeCard
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase
import com.galvatro.domain.feature.feed.interactor.GetFeaturedCardList
import com.galvatro.domain.feature.feed.interactor.GetFeedCustomTabCardList
import com.galvatro.domain.feature.feed.interactor.GetFeedList
import com.galvatro.domain.feature.homeCustomTab.interactor.GetHomeCustomTabItemList
import com.galvatro.domain.feature.learningqueue.interactor.GetUserAssignmentList
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase
import com.galvatro.domain.feature.pathways.interactor.PublishPathway
import com.galvatro.domain.feature.todayLearning.interactor.GetTodayLearningList
import com.galvatro.domain.feature.user.interactor.DeleteCard
import com.galvatro.domain.feature.user.interactor.WalletBalanceUseCase
import com.galvatro.domain.model.AnnouncementDataModel
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.AssignmentCollection
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.ExternalLMSCourseItem
import com.galvatro.domain.model.HorizontalCarouselItem
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.Search
import com.galvatro.domain.model.WalletBalance
import com.galvatro.feature.bigAndMinCardV5.extension.LikeAndBookmarkExecute
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.homeV2.view.HomeFeedTabV2View

import de.greenrobot.event.EventBus

import java.util.Locale

import javax.inject.Inject

import rx.Single
import rx.SingleSubscriber

import timber.log.Timber

/**
 * One instance is shared within the PerActivity scope, so view and all subscriptions belong to a
 * single screen.
 */
@PerActivity
class HomeTabV2Presenter @Inject
/**
 * Most use cases are nullable, and each method reaches them through a null check or safe call, so
 * a missing use case turns that method into a no-op with no callback. mGetAnnouncementUseCase and
 * journeyPathwayAnalyticsUseCase are non-null and are called directly. mGetHomeCustomTabItemList
 * defaults to null, so external courses load only when it is supplied.
 */
constructor(private val mWalletBalanceUseCase: WalletBalanceUseCase?,
            private val mGetTodayLearningListUseCase: GetTodayLearningList?,
            private val mGetFeedListUseCase: GetFeedList?,
            private val mGetFeedCustomTabCardList: GetFeedCustomTabCardList?,
            private val mDeleteCardUseCase: DeleteCard?,
            private val mLikeCardUseCase: LikeCard?, private val mUnLikeCardUseCase: UnLikeCard?,
            private val mPromoteCardUseCase: PromoteCardUseCase?, private val mUnPromoteCardUseCase: UnPromoteCardUseCase?,
            private val markUserContentInCompletions: MarkUserContentInCompletions?,
            private val mBookmarkCard: BookmarkCard?, private val mUnBookmarkCard: UnBookmarkCard?,
            private val mPublishPathway: PublishPathway?,
            private val mGetFeaturedCardList: GetFeaturedCardList?,
            private val mGetUserAssignmentList: GetUserAssignmentList?,
            private val mOfflineContentUseCase: OfflineContentUseCase?,

            private val mDismissCard: DismissCard?,
            private val mGetAnnouncementUseCase: GetAnnouncementUseCase,
            private val mGetHomeCustomTabItemList: GetHomeCustomTabItemList? = null,
            private val journeyPathwayAnalyticsUseCase: JourneyPathwayAnalyticsUseCase) {

    // Written only by attachView and read by every subscriber callback when it fires. While it is
    // null, results and errors are discarded.
    private var view: HomeFeedTabV2View? = null

    // Broadcasts the changed card on the default EventBus so that other listeners can refresh
    // their copy of it. A null card posts nothing. In this class only
    // MarkAsInCompleteCardSubscriber calls it.
    private fun postCardUpdateEvent(card: Card?, cardUpdateState: UpdateCardEvent.CardUpdateState) {
        if (card != null) {
            val event = UpdateCardEvent()
            event.card = card
            event.cardUpdateState = cardUpdateState
            EventBus.getDefault().post(event)
        }
    }

    // Builds the request but does not start it, so nothing is sent until the caller subscribes.
    // true picks the bookmark use case and false the unbookmark one, both with the fixed content
    // type "Card". Returns null when the chosen use case was not injected.
    fun bookmarkCard(card: Card, isBookmark: Boolean): Single<ResponseResult>? {
        return if (isBookmark) {
            mBookmarkCard?.buildUseCaseSingle(card.id.toString(), "Card")

        } else {
            mUnBookmarkCard?.buildUseCaseSingle(card.id.toString(), "Card")
        }
    }

    // The success message travels inside the subscriber. The view receives it only on success and
    // gets null on failure.
    fun deleteCard(cardId: String, uid: Int, isFromDatabase: Boolean, deletedSuccessfulMessage: String?) {
        if (mDeleteCardUseCase != null) {
            mDeleteCardUseCase.executeDeleteCard(DeleteCardSubscriber(deletedSuccessfulMessage), cardId,
                    uid, isFromDatabase)
        }
    }

    // Calls unsubscribe on every use case injected into the constructor, so requests in flight
    // stop delivering callbacks. It does not clear view.
    fun unsubscribeAll() {
        mWalletBalanceUseCase?.unsubscribe()

        mGetTodayLearningListUseCase?.unsubscribe()
        mGetFeedListUseCase?.unsubscribe()
        mGetFeaturedCardList?.unsubscribe()
        mGetFeedCustomTabCardList?.unsubscribe()

        mLikeCardUseCase?.unsubscribe()
        mUnLikeCardUseCase?.unsubscribe()
        mBookmarkCard?.unsubscribe()
        mDeleteCardUseCase?.unsubscribe()
        markUserContentInCompletions?.unsubscribe()
        journeyPathwayAnalyticsUseCase.unsubscribe()
        mPublishPathway?.unsubscribe()
        mGetUserAssignmentList?.unsubscribe()
        mUnBookmarkCard?.unsubscribe()
        mUnPromoteCardUseCase?.unsubscribe()
        mPromoteCardUseCase?.unsubscribe()
        mOfflineContentUseCase?.unsubscribe()
        mDismissCard?.unsubscribe()
        mGetHomeCustomTabItemList?.unsubscribe()
        mGetAnnouncementUseCase.unsubscribe()
    }

    // The same cardId goes to the use case and to the subscriber, so the view learns which card
    // the outcome belongs to.
    fun dismissCard(cardId: String?) {
        mDismissCard?.execute(DismissCardSubscriber(cardId), cardId)
    }

    // Passes both like use cases, the card data and isLikeRequest (as isAddRequest) to
    // LikeAndBookmarkExecute, which runs the request. The result goes to apiRequestCallback, not
    // to the attached view.
    fun likeOrUnlikeCard(cardId: String?, cardType: String?, isLikeRequest: Boolean,
                         apiRequestCallback: ApiRequestCallback?) {
        LikeAndBookmarkExecute.Builder().likeCard(mLikeCardUseCase)
                .unLikeCard(mUnLikeCardUseCase).cardId(cardId).cardType(cardType)
                .apiRequestCallback(apiRequestCallback).isAddRequest(isLikeRequest).build().executeLike()
    }

    // Although the method is named markCardComplete, its subscriber treats success as a reset: it
    // sets the card's completionState to TYPE_INITIALIZED, posts CARD_COMPLETE_EVENT and tells the
    // view false.
    fun markCardComplete(card: Card?, isMarkAsCompleteV2: Boolean, contextType: String?, contextId: String?) {
        markUserContentInCompletions?.execute(MarkAsInCompleteCardSubscriber(card),
                card?.id, isMarkAsCompleteV2,contextType,contextId)
    }

    // Fetches analytics for the card and, on success, hands card, analytics and deleteMsg together
    // to view.deleteCardCallback. On failure it only logs, so the view never receives that
    // callback. With the defaults, the first page of 10 entries starting at offset 0 is requested.
    fun fetchJourneyPathwayAnalytics(card: Card?, deleteMsg: String?, limit: Int = 10,
                                     offset: Int = 0, isPullToRefresh: Boolean = false) {
        journeyPathwayAnalyticsUseCase.execute(JourneyPathwayAnalyticSubscriber(card, deleteMsg),
                card?.id, limit, offset)
    }

    // The subscriber is created with true so that the view callback reports the card as promoted.
    fun promoteCard(card: Card) {
        mPromoteCardUseCase?.execute(PromoteUnPromoteCardSubscriber(card, true),
                card.id)
    }

    // Uses the same subscriber class as promoteCard, but with false, so the view can tell the two
    // outcomes apart.
    fun unPromoteCard(card: Card) {
        mUnPromoteCardUseCase?.subscribeUnPromoteCard(PromoteUnPromoteCardSubscriber(card, false),
                card.id)
    }

    // A failed request is reported to the view as a null announcement rather than as an error.
    fun fetchAnnouncement(isActive: Boolean, scopeId: Int, scopeType: String,
                          offset: Int, limit: Int) {
        mGetAnnouncementUseCase.execute(GetAnnouncementListSubscriber(),
                isActive, scopeId, scopeType, offset, limit)
    }

    // The download status goes to the given callback, not to the view. With a null callback the
    // result is lost.
    fun offlineContentStatus(cardId: String?, uid: Int, callback: ApiCallback<Int>?) {
        mOfflineContentUseCase?.getOfflineContentStatus(OfflineContentStatusSubscriber(callback),
                cardId, uid)
    }

    // Both a null Search result and an error reach the view as a null list for the given carousel
    // item.
    fun fetchCustomTab(customApiUrl: String, limit: Int, offset: Int,
                       isPullToRefresh: Boolean, type: HorizontalCarouselItem) {

        mGetFeedCustomTabCardList?.execute(SearchSubscriber(type), customApiUrl, limit, offset, isPullToRefresh)
    }

    // Does nothing when mGetHomeCustomTabItemList was not provided. The last two arguments are
    // "All" lowercased with the default locale.
    fun fetchExternalCourses(apiBaseUrl: String?, format: String?, userId: Int, page: Int, perPage: Int, type: HorizontalCarouselItem) {
        if (mGetHomeCustomTabItemList!=null){
            mGetHomeCustomTabItemList.execute(GetExternalCourseItemListSubscriber(type), apiBaseUrl,
                    format, userId, page, perPage, "All".lowercase(Locale.getDefault()),
                    "All".lowercase(Locale.getDefault()))
        }

    }

    // Passes a fixed true after pullToRefresh, which fetchFeedCards does not. Both methods share
    // FeedsSubscriber, so results end in view.showTeamFeed and only type tells the rows apart.
    fun fetchFeaturedCards(userId: Int, uid: Int, limit: Int, offset: Int, pullToRefresh: Boolean,
                           tabName: String, subTabName: String, type: HorizontalCarouselItem,
                           isFilterByLanguage: Boolean) {
        mGetFeaturedCardList?.loadFeaturedCards(FeedsSubscriber(type), userId, uid, limit,
                offset, pullToRefresh,true, tabName, subTabName, isFilterByLanguage)
    }

    fun fetchFeedCards(userId: Int, uid: Int, limit: Int, offset: Int, pullToRefresh: Boolean,
                       tabName: String, subTabName: String, type: HorizontalCarouselItem,
                       isFilterByLanguage: Boolean) {
        mGetFeedListUseCase?.loadFeedCards(FeedsSubscriber(type), userId, uid, limit,
                offset, pullToRefresh, tabName, subTabName, isFilterByLanguage)
    }

    // Unlike fetchUserAssignments, a failure here reaches the view as showCarouselError together
    // with the exception and the item.
    fun fetchRequiredAssignments(states: ArrayList<String>, limit: Int, offset: Int,
                                 type: HorizontalCarouselItem, isFilterByLanguage: Boolean) {
        mGetUserAssignmentList?.executeAssignmentsByTags(
                GetRequiredTabAssignmentListSubscriber(type), states, limit, offset,isFilterByLanguage)

    }

    // Success and failure both end in showTodayLearningList for type. A failure passes null.
    fun fetchTodayLearning(limit: Int, offset: Int, pullToRefresh: Boolean,
                           isFilterByLanguage: Boolean, isTodayLearningSearch: Boolean,
                           type: HorizontalCarouselItem) {

        mGetTodayLearningListUseCase?.execute(TodayLearningSubscriber(type), limit,
                offset, pullToRefresh, isFilterByLanguage,isTodayLearningSearch)
    }

    // No carousel item is attached. Success gives the collection and failure gives null, both
    // through showAssignmentCollection.
    fun fetchUserAssignments(uid: Int, states: ArrayList<String>, limit: Int, offset: Int,
                             pullToRefresh: Boolean, tabName: String?, subTabName: String?,
                             isFilterByLanguage: Boolean) {
        mGetUserAssignmentList?.executeUserAssignments(GetUserAssignmentListSubscriber(),
                uid, states, limit, offset, pullToRefresh, tabName, subTabName, isFilterByLanguage)
    }

    // The outcome reaches the view through showWalletBalance, with null on failure.
    fun fetchWalletBalance(pullToRefresh: Boolean) {
        mWalletBalanceUseCase?.subscribeWalletBalance(GetUserWalletBalanceSubscriber(), pullToRefresh)
    }

    // Like bookmarkCard, this returns an unstarted Single, or null without the use case. The
    // caller owns the subscription.
    fun publishPathway(cardId: String): Single<ResponseResult>? {
        return mPublishPathway?.buildUseCaseSingle(cardId)
    }

    // Must run before the fetch methods if their results are to be shown, because subscribers read
    // view only when they complete.
    fun attachView(view: HomeFeedTabV2View) {
        this.view = view
    }

    fun onStart() {}

    fun onStop() {

    }

    // Turns any failure into a null collection, so the view cannot tell an error from a null
    // success.
    internal inner class GetUserAssignmentListSubscriber : SingleSubscriber<AssignmentCollection>() {
        override fun onSuccess(assignmentCollection: AssignmentCollection) {
            if (view != null) {
                view?.showAssignmentCollection(assignmentCollection)
            }
        }

        override fun onError(e: Throwable) {
            if (view != null) view?.showAssignmentCollection(null)
        }
    }

    // Keeps the requested carousel item so the result or error can be routed to the right row.
    internal inner class GetRequiredTabAssignmentListSubscriber(var type: HorizontalCarouselItem)
        : SingleSubscriber<AssignmentCollection>() {

        override fun onSuccess(assignmentCollection: AssignmentCollection) {
            if (view != null) {
                view?.showAssignments(assignmentCollection, type)
            }
        }

        override fun onError(e: Throwable) {
            if (view != null) {
                view?.showCarouselError(e, type)
            }
        }
    }

    // On error it logs the message only when EdDataConstant.enableFlag is set, then still clears
    // the row by passing null cards.
    internal inner class FeedsSubscriber(var type: HorizontalCarouselItem) : SingleSubscriber<List<Card>>() {
            override fun onSuccess(cards: List<Card>) {
                if (view != null) {
                    view?.showTeamFeed(cards, type)
                }

            }

            override fun onError(e: Throwable) {
                if (EdDataConstant.enableFlag)
                    Timber.e("FeedListSubscriber onError ==>> " + e.message)
                if (view != null) {
                    view?.showTeamFeed(null, type)
                }
            }
        }

    // Shows searchResult.cards when a result exists. A null result is treated the same as an error
    // and passes a null list.
    internal inner class SearchSubscriber(var type: HorizontalCarouselItem) : SingleSubscriber<Search>() {
        override fun onSuccess(searchResult: Search?) {
            if (view != null && searchResult != null) {
                view?.showCustomTabList(searchResult.cards, type)
            } else if (view != null) {
                view?.showCustomTabList(null, type)
            }
        }

        override fun onError(e: Throwable) {
            if (view != null) {
                view?.showCustomTabList(null, type)
            }
        }
    }

    // Carries type so that today's learning results land in the row that asked for them.
    internal inner class TodayLearningSubscriber(var type: HorizontalCarouselItem) : SingleSubscriber<List<Card>>() {
            override fun onSuccess(todayLearning: List<Card>) {
                if (view != null) {
                    view?.showTodayLearningList(todayLearning, type)
                }

            }

            override fun onError(error: Throwable) {
                if (view != null) {
                    view?.showTodayLearningList(null, type)
                }
            }
        }

    // isOfficial echoes the requested action: true from promoteCard and false from unPromoteCard.
    // Errors are turned into a message through DefaultErrorBundle and shown as a toast.
    internal inner class PromoteUnPromoteCardSubscriber(var card: Card, var isOfficial: Boolean) : SingleSubscriber<ResponseResult>() {
            override fun onSuccess(responseResult: ResponseResult) {
                if (view != null) {
                    view?.promotedAndUnPromoteCardCallback(card, isOfficial)
                }
            }

            override fun onError(e: Throwable) {
                if (EdDataConstant.enableFlag)
                    Timber.e("PromoteUnPromoteCardSubscriber onError ==>> " + e.message)

                if (view != null) {
                    val message = DefaultErrorBundle(e as Exception).errorMessage
                    view?.showToastMessageCallback(message)
                }
            }
        }

    // A failure is turned into showAnnouncement(null), so the view handles a missing and a failed
    // announcement the same way.
    internal inner class GetAnnouncementListSubscriber : SingleSubscriber<AnnouncementDataModel>() {
        override fun onSuccess(announcementDataModel: AnnouncementDataModel) {
            if (view != null) {
                view?.showAnnouncement(announcementDataModel)
            }
        }

        override fun onError(e: Throwable) {
            if (view != null) {
                view?.showAnnouncement(null)
            }
        }
    }

    // When card is null, success does nothing at all, not even the view callback.
    internal inner class MarkAsInCompleteCardSubscriber(var card: Card?) : SingleSubscriber<MarkAsComplete>() {

            override fun onSuccess(markAsComplete: MarkAsComplete) {
                if (EdDataConstant.enableFlag)
                    Timber.d("Mark as incomplete successful")
                // The state is changed on the shared card object before posting, so event
                // listeners and the view both see TYPE_INITIALIZED.
                card?.let {
                    it.completionState = Assignment.TYPE_INITIALIZED
                    postCardUpdateEvent(it, UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT)
                    view?.markCardCompleteCallback(it, false)
                }
            }

            override fun onError(e: Throwable) {
                if (EdDataConstant.enableFlag)
                    Timber.e("Mark as incomplete onError ==>> " + e.message)
                if (view != null) {
                    val message = DefaultErrorBundle(e as Exception).errorMessage
                    view?.showToastMessageCallback(message)
                }
            }
        }

    // Forwards the status unchanged to the callback. On error it passes null as the first argument
    // and the Throwable as the second.
    internal inner class OfflineContentStatusSubscriber(private val apiCallback:
                                                        ApiCallback<Int>?) : SingleSubscriber<Int>() {

        override fun onSuccess(downloadStatus: Int?) {
            apiCallback?.onSuccess(downloadStatus)

        }

        override fun onError(error: Throwable) {
            apiCallback?.onError(null, error)
        }
    }

    // On success it calls the view through a safe call only. Failure sends null so the view can
    // clear or hide the balance.
    internal inner class GetUserWalletBalanceSubscriber() : SingleSubscriber<WalletBalance>() {
        override fun onSuccess(walletBalance: WalletBalance) {
            view?.showWalletBalance(walletBalance)
        }

        override fun onError(e: Throwable) {
            if (view != null) {
                view?.showWalletBalance(null)
            }
        }
    }

    // Reports true on success and false on failure, always with the cardId given to dismissCard.
    internal inner class DismissCardSubscriber(val cardId: String?) : SingleSubscriber<ResponseResult>() {

        override fun onSuccess(responseResult: ResponseResult) {
            view?.onCardActionResult(cardId, true)
        }

        override fun onError(e: Throwable) {
            view?.onCardActionResult(cardId, false)
        }
    }

    // Only success carries deletedSuccessfulMessage. Failure always reports false with a null
    // message.
    internal inner class DeleteCardSubscriber(var deletedSuccessfulMessage: String?) : SingleSubscriber<ResponseResult>() {

        override fun onSuccess(responseResult: ResponseResult) {
            view?.onCardDeleteResult(true, deletedSuccessfulMessage)
        }

        override fun onError(e: Throwable) {

            if (view != null) {
                view?.onCardDeleteResult(false, null)
            }
        }
    }

    // Keeps card and deleteMsg from fetchJourneyPathwayAnalytics so they can be returned with the
    // analytics. Errors are only logged, when enableFlag is set.
    internal inner class JourneyPathwayAnalyticSubscriber(var card: Card?, var deleteMsg: String?)
        : SingleSubscriber<PathwayJourneyAnalyticsDetail>() {

        override fun onSuccess(contentAnalytics: PathwayJourneyAnalyticsDetail?) {
            view?.deleteCardCallback(card, contentAnalytics, deleteMsg)
        }

        override fun onError(e: Throwable?) {
            if (EdDataConstant.enableFlag)
                Timber.e("JourneyPathwayAnalyticSubscriber On Error ==>> " + e?.message)
        }
    }

    // Failures go to showCarouselLoadError, a different view method from the showCarouselError
    // used for required assignments.
    internal inner class GetExternalCourseItemListSubscriber(var type: HorizontalCarouselItem) : SingleSubscriber<List<ExternalLMSCourseItem>?>() {

            override fun onSuccess(dataList: List<ExternalLMSCourseItem>?) {
                if (view != null) {
                    view?.showExternalLmsCourses(dataList, type)
                }
            }

            override fun onError(error: Throwable) {
                if (view != null) {
                    view?.showCarouselLoadError(error, type)
                }
            }
        }
}
