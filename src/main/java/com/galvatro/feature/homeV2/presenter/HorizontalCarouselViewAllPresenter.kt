/*
 * Connects a screen that shows all items of a horizontal carousel to the card, feed and assignment
 * use cases. Most fetch and action methods pass an inner subscriber to a use case, and that
 * subscriber forwards the result to the view attached through setView, often echoing back a type
 * tag so the view knows which list it is getting. Other methods return an rx Single that the
 * caller must subscribe to itself. Callbacks reach the view only when one is set, and
 * unsubscribeAll cancels the work of every injected use case.
 */
package com.galvatro.feature.homeV2.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.exception.DefaultErrorBundle
import com.galvatro.domain.feature.ContentAnalytic.interactor.JourneyPathwayAnalyticsUseCase
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.feature.card.interactor.BookmarkCard
import com.galvatro.domain.feature.card.interactor.DismissCard
import com.galvatro.domain.feature.card.interactor.LikeCard
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions
import com.galvatro.domain.feature.card.interactor.PostContentRating
import com.galvatro.domain.feature.card.interactor.PostPollCardOption
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard
import com.galvatro.domain.feature.card.interactor.UnLikeCard
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase
import com.galvatro.domain.feature.detailedcard.interactor.GetCard
import com.galvatro.domain.feature.feed.interactor.GetFeaturedCardList
import com.galvatro.domain.feature.feed.interactor.GetFeedCustomTabCardList
import com.galvatro.domain.feature.feed.interactor.GetFeedList
import com.galvatro.domain.feature.learningqueue.interactor.GetUserAssignmentList
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail
import com.galvatro.domain.feature.pathways.interactor.PublishPathway
import com.galvatro.domain.feature.todayLearning.interactor.GetTodayLearningList
import com.galvatro.domain.feature.user.interactor.DeleteCard
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.AssignmentCollection
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.Search
import com.galvatro.domain.model.UserContentCompletion
import com.galvatro.feature.bigAndMinCardV5.extension.LikeAndBookmarkExecute
import com.galvatro.feature.bigAndMinCardV5.extension.PathwayCardInfoSubscription
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback
import com.galvatro.feature.homeV2.view.HorizontalCarouselViewAllView
import de.greenrobot.event.EventBus
import javax.inject.Inject
import rx.Single
import rx.SingleSubscriber
import timber.log.Timber

/**
 * Most use cases are nullable and are called with ?., so a missing one makes its method do nothing
 * or return null. The assignment-list and journey-analytics use cases are non-null and are always
 * called.
 */
class HorizontalCarouselViewAllPresenter @Inject constructor(private val mGetTodayLearningListUseCase: GetTodayLearningList?,
                                                             private val mGetFeedListUseCase: GetFeedList?,
                                                             private val mGetFeedCustomTabCardList: GetFeedCustomTabCardList?,
                                                             private val mLikeCardUseCase: LikeCard?,
                                                             private val mUnLikeCardUseCase: UnLikeCard?,
                                                             private val mBookmarkCard: BookmarkCard?,
                                                             private val mUnBookmarkCard: UnBookmarkCard?,
                                                             private val mPublishPathway: PublishPathway?,
                                                             private val mPromoteCardUseCase: PromoteCardUseCase?,
                                                             private val mUnPromoteCardUseCase: UnPromoteCardUseCase?,
                                                             private val mDeleteCardUseCase: DeleteCard?,
                                                             private val mPostPollCardOptionUseCase: PostPollCardOption?,
                                                             private val mGetCardUseCase: GetCard?,
                                                             private val mMarkUserContentCompletionsUseCase: MarkUserContentCompletions?,
                                                             private val mMarkUserContentInCompletionsUseCase: MarkUserContentInCompletions?,
                                                             private val mPostContentRatingUseCase: PostContentRating?,
                                                             private val mGetFeaturedCardList: GetFeaturedCardList?,
                                                             private val mGetPathwayDetailUseCase: GetPathwayDetail?,
                                                             private val mDismissCard: DismissCard?,
                                                             private val mGetUserAssignmentList: GetUserAssignmentList,
                                                             private val journeyPathwayAnalyticsUseCase: JourneyPathwayAnalyticsUseCase
) {
    // Subscribers read this field only when a result arrives, so a reply goes to whichever view is
    // set at that moment, and replies that arrive while it is null are dropped.
    private var view: HorizontalCarouselViewAllView? = null

    // Only MarkAsInCompleteCardSubscriber calls this, after it has changed the card's
    // completionState, so receivers on the default EventBus get the card in its new state. A null
    // card posts nothing.
    private fun sendCardCompleteEvent(card: Card?) {
        card?.let {
            val updateCardEvent = UpdateCardEvent()
            updateCardEvent.card = it
            updateCardEvent.cardUpdateState = UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT
            EventBus.getDefault().post(updateCardEvent)
        }
    }

    fun setView(view: HorizontalCarouselViewAllView) {
        this.view = view
    }

    // The flag picks the bookmark or unbookmark use case. The numeric id is sent as a string and
    // the type is always the literal "Card". The result is null when the chosen use case is
    // absent, and nothing runs until the caller subscribes.
    fun setCardBookmark(card: Card, isBookmark: Boolean): Single<ResponseResult>? {
        if (isBookmark) {
            return mBookmarkCard?.buildUseCaseSingle(card.id.toString(), "Card")
        } else {
            return mUnBookmarkCard?.buildUseCaseSingle(card.id.toString(), "Card")
        }
    }

    // The success message travels inside the subscriber and reaches the view only on success. A
    // failure reports false with a null message.
    fun deleteCard(cardId: String, uid: Int, isFromDatabase: Boolean, deletedSuccessfulMessage: String?) {
        mDeleteCardUseCase?.executeDeleteCard(DeleteCardSubscriber(deletedSuccessfulMessage), cardId, uid, isFromDatabase)
    }


    // Calls unsubscribe on every injected use case, skipping nullable ones that are absent, so
    // this is the single place where in-flight requests from this presenter are cancelled.
    fun unsubscribeAll() {
        mGetTodayLearningListUseCase?.unsubscribe()
        mGetFeedListUseCase?.unsubscribe()
        mGetFeedCustomTabCardList?.unsubscribe()
        mLikeCardUseCase?.unsubscribe()
        mUnLikeCardUseCase?.unsubscribe()
        mBookmarkCard?.unsubscribe()
        mUnBookmarkCard?.unsubscribe()
        mPublishPathway?.unsubscribe()
        mPostPollCardOptionUseCase?.unsubscribe()
        mMarkUserContentInCompletionsUseCase?.unsubscribe()
        mMarkUserContentCompletionsUseCase?.unsubscribe()
        mPostContentRatingUseCase?.unsubscribe()
        mGetFeaturedCardList?.unsubscribe()
        mPromoteCardUseCase?.unsubscribe()
        mUnPromoteCardUseCase?.unsubscribe()
        mDeleteCardUseCase?.unsubscribe()
        mGetCardUseCase?.unsubscribe()
        mGetPathwayDetailUseCase?.unsubscribe()
        mDismissCard?.unsubscribe()
        mGetUserAssignmentList.unsubscribe()
        journeyPathwayAnalyticsUseCase.unsubscribe()
    }

    fun onPause() {

    }

    fun onResume() {

    }

    // The result comes back through onCardActionResult with the same cardId and true or false, so
    // the view can match replies to cards.
    fun dismissCard(cardId: String?) {
        mDismissCard?.execute(DismissCardSubscriber(cardId), cardId)
    }

    // The builder is given both bookmark use cases and the add flag. The outcome goes to
    // apiRequestCallback, not to the presenter's view.
    fun executeBookmarkRequest(cardId: String?, cardType: String?, isBookmarkRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
        LikeAndBookmarkExecute.Builder().bookmarkCard(mBookmarkCard).unBookmarkCard(mUnBookmarkCard).cardId(cardId).cardType(cardType).apiRequestCallback(apiRequestCallback).isAddRequest(isBookmarkRequest).build().executeBookmark()
    }

    // On success the view receives the card returned by the use case. On failure it receives the
    // card passed in here, unchanged.
    fun postContentRating(userContentCompletion: UserContentCompletion, card: Card) {
        mPostContentRatingUseCase?.execute(GetPostRatingSubscriber(card), userContentCompletion)
    }

    // Works like executeBookmarkRequest but with the like and unlike use cases, and reports
    // through apiRequestCallback.
    fun executeLikeRequest(cardId: String?, cardType: String?, isLikeRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
        LikeAndBookmarkExecute.Builder().likeCard(mLikeCardUseCase).unLikeCard(mUnLikeCardUseCase).cardId(cardId).cardType(cardType).apiRequestCallback(apiRequestCallback).isAddRequest(isLikeRequest).build().executeLike()
    }

    // A null card sends a null id. On success the same card object is changed in place, an event
    // is posted and the view is told false, meaning not complete.
    fun markCardAsIncomplete(card: Card?, isMarkAsCompleteV2: Boolean, contextType: String?, contextId: String?) {
        mMarkUserContentInCompletionsUseCase?.execute(MarkAsInCompleteCardSubscriber(card), card?.id, isMarkAsCompleteV2, contextType, contextId)
    }

    // Only builds the Single. The caller subscribes and handles both success and failure.
    fun markContentAsComplete(userContentCompletion: UserContentCompletion, isMarkAsCompleteV2: Boolean, contextType: String?, contextId: String?): Single<MarkAsComplete>? {
        return this.mMarkUserContentCompletionsUseCase?.buildUseCaseSingle(userContentCompletion, isMarkAsCompleteV2, contextType, contextId)
    }

    // Counterpart of markContentAsComplete that takes a card id. It returns null when the use case
    // is absent.
    fun markContentAsIncomplete(cardId: String?, isMarkAsCompleteV2: Boolean, contextType: String?, contextId: String?): Single<MarkAsComplete>? {
        return this.mMarkUserContentInCompletionsUseCase?.buildUseCaseSingle(cardId, isMarkAsCompleteV2, contextType, contextId)
    }

    // The card id, limit and offset go to the use case, with limit 10 and offset 0 by default. The
    // analytics result is delivered through deleteCardCallback together with the card and
    // deleteMsg, so the view receives it as part of a delete flow.
    fun fetchJourneyPathwayAnalytics(card: Card?, deleteMsg: String?, limit: Int = 10, offset: Int = 0, isPullToRefresh: Boolean = false) {
        journeyPathwayAnalyticsUseCase.execute(JourneyPathwayAnalyticSubscriber(card, deleteMsg), card?.id, limit, offset)
    }

    // Uses the same subscriber type as unpromoteCard, with true, so the view gets the card and its
    // new official state.
    fun promoteCard(card: Card) {
        mPromoteCardUseCase?.execute(PromoteUnPromoteCardSubscriber(card, true), card.id)
    }

    // Runs through subscribeUnPromoteCard, not execute. The false flag tells the view that the
    // card is no longer promoted.
    fun unpromoteCard(card: Card) {
        mUnPromoteCardUseCase?.subscribeUnPromoteCard(PromoteUnPromoteCardSubscriber(card, false), card.id)
    }

    // carouselType is only carried through the subscriber and handed back with the result.
    fun fetchUserAssignments(states: ArrayList<String>, limit: Int, offset: Int, carouselType: String, isFilterByLanguage: Boolean) {
        mGetUserAssignmentList.executeAssignmentsByTags(GetUserAssignmentListSubscriber(carouselType), states, limit, offset, isFilterByLanguage)
    }

    // Returns a Single that runs nothing until subscribed. Here the second argument is false,
    // while fetchPathwayCardInfo passes true.
    fun fetchCard(cardId: String, uid: Int): Single<Card>? {
        return mGetCardUseCase?.getCard(cardId, false, uid, null)
    }

    // The type string comes back with the cards in showCustomTabList, so several custom tabs can
    // share this presenter.
    fun searchCards(customApiUrl: String, limit: Int, offset: Int, isPullToRefresh: Boolean, type: String) {
        mGetFeedCustomTabCardList?.execute(SearchSubscriber(type), customApiUrl, limit, offset, isPullToRefresh)
    }

    // Shares FeedsSubscriber with fetchFeeds, so featured cards also arrive through
    // showTeamFeedList and are told apart only by type. The extra literal true goes to
    // loadFeaturedCards.
    fun fetchFeaturedCards(userId: Int, uid: Int, limit: Int, offset: Int, pullToRefresh: Boolean, tabName: String, subTabName: String, type: String, isFilterByLanguage: Boolean) {
        mGetFeaturedCardList?.loadFeaturedCards(FeedsSubscriber(type), userId, uid, limit, offset, pullToRefresh, true, tabName, subTabName, isFilterByLanguage)
    }

    fun fetchFeeds(userId: Int, uid: Int, limit: Int, offset: Int, pullToRefresh: Boolean, tabName: String, subTabName: String, type: String, isFilterByLanguage: Boolean) {
        mGetFeedListUseCase?.loadFeedCards(FeedsSubscriber(type), userId, uid, limit, offset, pullToRefresh, tabName, subTabName, isFilterByLanguage)
    }

    // The result goes to the given callback through PathwayCardInfoSubscription, not to the
    // presenter's view.
    fun fetchPathwayCardInfo(pathwayId: String?, uid: Int, pathwayCardInfoViewCallback: PathwayCardInfoViewCallback?) {
        mGetCardUseCase?.loadCard(PathwayCardInfoSubscription(pathwayCardInfoViewCallback), pathwayId, true, uid, null)
    }

    // Results and failures both come back through showTodayLearningList, tagged with type.
    fun fetchTodayLearning(limit: Int, offset: Int, pullToRefresh: Boolean, isFilterByLanguage: Boolean, isTodayLearningSearch: Boolean, type: String) {
        mGetTodayLearningListUseCase?.execute(TodayLearningSubscriber(type), limit, offset, pullToRefresh, isFilterByLanguage, isTodayLearningSearch)
    }

    // Builds the publish request without running it. It returns null if the use case is absent.
    fun publishPathway(cardId: String): Single<ResponseResult>? {
        return mPublishPathway?.buildUseCaseSingle(cardId)
    }


    // Reports both outcomes through one view method, using the boolean to tell them apart.
    inner class DismissCardSubscriber(val cardId: String?) : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult) {
            view?.onCardActionResult(cardId, true)
        }

        override fun onError(e: Throwable) {
            view?.onCardActionResult(cardId, false)
        }
    }

    // The onSuccess parameter shadows the card field, so success shows the server's card. Only
    // onError uses the original card.
    inner class GetPostRatingSubscriber(var card: Card) : SingleSubscriber<Card>() {
        override fun onSuccess(card: Card) {
            view?.onCardUpdated(card, true)
        }

        override fun onError(e: Throwable) {
            view?.onCardUpdated(card, false)
        }
    }

    // isOfficial is the state the view should apply on success. A failure changes nothing in the
    // view except a toast of the message from DefaultErrorBundle.
    inner class PromoteUnPromoteCardSubscriber(var card: Card, var isOfficial: Boolean) : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult) {
            view?.promotedAndUnPromoteCardCallback(card, isOfficial)
        }

        override fun onError(e: Throwable) {
            // Logging happens only when enableFlag is set. The toast below is shown either way.
            if (EdDataConstant.enableFlag) {
                Timber.e("PromoteUnPromoteCardSubscriber onError ==>> " + e.message)
            }
            view?.showToastMessageCallback(DefaultErrorBundle(e as Exception).getErrorMessage())
        }
    }

    // The message is fixed when the subscriber is created in deleteCard and is only used on
    // success.
    inner class DeleteCardSubscriber(var deletedSuccessfulMessage: String?) : SingleSubscriber<ResponseResult>() {

        override fun onSuccess(responseResult: ResponseResult) {
            view?.onCardDeleteResult(true, deletedSuccessfulMessage)
        }

        override fun onError(e: Throwable) {
            view?.onCardDeleteResult(false, null)
        }
    }

    inner class JourneyPathwayAnalyticSubscriber(var card: Card?, var deleteMsg: String?) : SingleSubscriber<PathwayJourneyAnalyticsDetail>() {
        /**
         * contentAnalytics may be null, and it is passed through as it is.
         */
        override fun onSuccess(contentAnalytics: PathwayJourneyAnalyticsDetail?) {
            view?.deleteCardCallback(card, contentAnalytics, deleteMsg)
        }

        /**
         * Errors are logged only when enableFlag is set. The view is shown the error message, so a
         * delete flow waiting on deleteCardCallback gets an answer.
         */
        override fun onError(e: Throwable?) {
            if (EdDataConstant.enableFlag) {
                Timber.e("JourneyPathwayAnalyticSubscriber On Error ==>> " + e?.message)
            }
            // With as?, a Throwable that is not an Exception reaches DefaultErrorBundle as null.
            view?.showToastMessageCallback(DefaultErrorBundle(e as? Exception).getErrorMessage())
        }
    }

    // A null list in showTodayLearningList means the request failed. A successful empty result
    // arrives as an empty list.
    inner class TodayLearningSubscriber(var type: String) : SingleSubscriber<List<Card>>() {
        override fun onSuccess(todayLearning: List<Card>) {
            view?.showTodayLearningList(todayLearning, type)
        }

        override fun onError(error: Throwable) {
            view?.showTodayLearningList(null, type)
        }
    }

    // Both feed fetch methods use this subscriber, and a null list signals failure.
    inner class FeedsSubscriber(var type: String) : SingleSubscriber<List<Card>>() {
        override fun onSuccess(cards: List<Card>) {
            view?.showTeamFeedList(cards, type)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("FeedListSubscriber onError ==>> " + e.message)
            }

            view?.showTeamFeedList(null, type)
        }
    }


    inner class SearchSubscriber(var type: String) : SingleSubscriber<Search>() {
        /**
         * A null search result makes no view call at all, whereas an error sends null cards.
         */
        override fun onSuccess(searchResult: Search?) {
            searchResult?.let {
                view?.showCustomTabList(it.cards, type)
            }
        }

        override fun onError(e: Throwable) {
            view?.showCustomTabList(null, type)
        }
    }

    // Changes the Card passed to markCardAsIncomplete in place, so any other holder of that object
    // sees TYPE_INITIALIZED.
    inner class MarkAsInCompleteCardSubscriber(var card: Card?) : SingleSubscriber<MarkAsComplete>() {
        override fun onSuccess(markAsComplete: MarkAsComplete) {
            card?.let {
                it.completionState = Assignment.TYPE_INITIALIZED
                sendCardCompleteEvent(it)
                view?.markCardCompleteCallback(card, false)
            }
        }

        /**
         * A failure is only logged, and only when enableFlag is set. No view callback is made, so
         * the view keeps its current state.
         */
        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Mark as incomplete onError ==>> " + e.message)
            }
        }
    }

    // A successful but null collection is passed to showAssignmentList as it is.
    inner class GetUserAssignmentListSubscriber(var carouselType: String) : SingleSubscriber<AssignmentCollection?>() {
        override fun onSuccess(assignmentCollection: AssignmentCollection?) {
            view?.showAssignmentList(assignmentCollection, carouselType)
        }

        override fun onError(e: Throwable) {
            // Errors are shown as text through showMessage, and e.message may be null.
            view?.showMessage(e.message)
        }
    }

}
