/*
 * Presenter for a profile learning-plan screen that turns view requests into use-case calls and
 * sends each result back to one attached view. The view is attached first. After that, the four
 * list loaders (assignments, completed assignments, bookmarks, shared cards) each may show a
 * loading state, unsubscribe every list use case and then start one request with a subscriber.
 * Card actions (delete, like, bookmark, promote, mark incomplete, pathway analytics) each wrap
 * their use case in a subscriber or hand it to a helper. All subscribers are inner classes that
 * read the shared view field when they call back, so results that arrive while no view is attached
 * are dropped.
 */
package com.galvatro.feature.userProfileV2.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.exception.DefaultErrorBundle
import com.galvatro.domain.feature.ContentAnalytic.interactor.JourneyPathwayAnalyticsUseCase
import com.galvatro.domain.feature.card.interactor.BookmarkCard
import com.galvatro.domain.feature.card.interactor.LikeCard
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard
import com.galvatro.domain.feature.card.interactor.UnLikeCard
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase
import com.galvatro.domain.feature.detailedcard.interactor.GetCard
import com.galvatro.domain.feature.myLearningPlan.interactor.GetAssignorsListUseCase
import com.galvatro.domain.feature.myLearningPlan.interactor.GetBookmarkedSmartbitesByYearUseCase
import com.galvatro.domain.feature.myLearningPlan.interactor.GetMLPAssignmentListUseCase
import com.galvatro.domain.feature.myLearningPlan.interactor.GetMLPCompletedAssignmentListUseCase
import com.galvatro.domain.feature.myLearningPlan.interactor.GetSharedCardsByYearUseCase
import com.galvatro.domain.feature.user.interactor.DeleteCard
import com.galvatro.domain.model.AssignmentCollection
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail
import com.galvatro.domain.model.ResponseResult
import com.galvatro.feature.bigAndMinCardV5.extension.LikeAndBookmarkExecute
import com.galvatro.feature.bigAndMinCardV5.extension.PathwayCardInfoSubscription
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback
import com.galvatro.feature.userProfileV2.view.UserProfileV2MyLearningPlanView
import com.galvatro.util.CardTypeUtil

import javax.inject.Inject

import rx.Single
import rx.SingleSubscriber

import timber.log.Timber

/**
 * Only the two assignment list use cases are non-null. Every other dependency is nullable and
 * reached through a safe call, so a method whose use case is null does nothing, and
 * requestBookmark returns null.
 */
class UserProfileV2MyLearningPlanPresenter @Inject constructor(
    private val assignmentListUseCase: GetMLPAssignmentListUseCase,
    private val completedAssignmentListUseCase: GetMLPCompletedAssignmentListUseCase,
    private val bookmarkedSmartbitesByYearUseCase: GetBookmarkedSmartbitesByYearUseCase?,
    private val sharedCardsByYearUseCase: GetSharedCardsByYearUseCase?,
    private val assignorsListUseCase: GetAssignorsListUseCase?,
    private val likeCardUseCase: LikeCard?,
    private val unLikeCardUseCase: UnLikeCard?,
    private val promoteCardUseCase: PromoteCardUseCase?,
    private val unPromoteCardUseCase: UnPromoteCardUseCase?,
    private val getCardUseCase: GetCard?,
    private val deleteCardUseCase: DeleteCard?,
    private val journeyPathwayAnalyticsUseCase: JourneyPathwayAnalyticsUseCase?,
    private val bookmarkCardUseCase: BookmarkCard?,
    private val unBookmarkCardUseCase: UnBookmarkCard?,
    private val markUserContentInCompletionsUseCase: MarkUserContentInCompletions?
) {

    /**
     * Stays null until attachView runs. Every callback uses a safe call on it, so a result that
     * arrives before a view is attached produces no UI update.
     */
    private var view: UserProfileV2MyLearningPlanView? = null


    /**
     * Must be called before any loader for results to reach the screen. A later call replaces the
     * earlier view, and callbacks still pending then go to the new one.
     */
    fun attachView(myLearningPlanView: UserProfileV2MyLearningPlanView) {
        this.view = myLearningPlanView
    }

    fun onStart() {
    }

    fun onStop() {
    }

    /**
     * The success message is stored in the subscriber rather than sent to the use case, so it is
     * shown only once the delete reports success. cardId, uid and isFromDatabase are passed
     * through unchanged.
     */
    fun deleteCard(cardId: String, uid: Int, isFromDatabase: Boolean, deletedSuccessfulMessage: String) {
        deleteCardUseCase?.executeDeleteCard(DeleteCardSubscriber(deletedSuccessfulMessage), cardId, uid, isFromDatabase)
    }

    /**
     * A failure is turned into a toast through DefaultErrorBundle. A Throwable that is not an
     * Exception reaches the bundle as null because of the safe cast.
     */
    inner class DeleteCardSubscriber(var deletedSuccessfulMessage: String) : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult) {
            if (EdDataConstant.enableFlag == true)
                Timber.e("deleteCardSubscriber onSuccess ==>> Card deleted successfully")
            view?.showDeleteSuccess(deletedSuccessfulMessage)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag == true)
                Timber.e("deleteCardSubscriber onError ==>> " + e.message)
            view?.showMessageToast(DefaultErrorBundle(e as? Exception).getErrorMessage())
        }
    }

    /**
     * Meant for teardown. It calls unsubscribe on all fifteen injected use cases and skips any
     * that are null. The view reference is left in place.
     */
    fun unsubscribeAll() {
        completedAssignmentListUseCase.unsubscribe()
        assignmentListUseCase.unsubscribe()
        sharedCardsByYearUseCase?.unsubscribe()
        bookmarkedSmartbitesByYearUseCase?.unsubscribe()
        assignorsListUseCase?.unsubscribe()
        bookmarkCardUseCase?.unsubscribe()
        unBookmarkCardUseCase?.unsubscribe()
        likeCardUseCase?.unsubscribe()
        unLikeCardUseCase?.unsubscribe()
        promoteCardUseCase?.unsubscribe()
        unPromoteCardUseCase?.unsubscribe()
        getCardUseCase?.unsubscribe()
        deleteCardUseCase?.unsubscribe()
        journeyPathwayAnalyticsUseCase?.unsubscribe()
        markUserContentInCompletionsUseCase?.unsubscribe()
    }

    /**
     * Hands both the bookmark and unbookmark use cases to the LikeAndBookmarkExecute builder, with
     * isBookmarkRequest as the add flag. The outcome goes to apiRequestCallback, not to the
     * attached view.
     */
    fun executeBookmark(cardId: String,
                        cardType: String,
                        isBookmarkRequest: Boolean,
                        apiRequestCallback: ApiRequestCallback?) {
        LikeAndBookmarkExecute
                .Builder()
                .bookmarkCard(bookmarkCardUseCase)
                .unBookmarkCard(unBookmarkCardUseCase)
                .cardId(cardId)
                .cardType(cardType)
                .apiRequestCallback(apiRequestCallback)
                .isAddRequest(isBookmarkRequest)
                .build()
                .executeBookmark()
    }

    /**
     * Builds the Single but does not subscribe to it, so the caller chooses when to run it. true
     * uses the bookmark use case and false the unbookmark one. The result is null if the chosen
     * use case was not injected.
     */
    fun requestBookmark(cardId: String, cardType: String, isBookmarkRequest: Boolean): Single<ResponseResult>? {
        return if (isBookmarkRequest)
            bookmarkCardUseCase?.buildUseCaseSingle(cardId, cardType)
        else
            unBookmarkCardUseCase?.buildUseCaseSingle(cardId, cardType)
    }

    /**
     * Same pattern as executeBookmark, using the like and unlike use cases. isLikeRequest picks
     * the direction, and the result goes to apiRequestCallback.
     */
    fun executeLike(cardId: String,
                    cardType: String,
                    isLikeRequest: Boolean,
                    apiRequestCallback: ApiRequestCallback?) {
        LikeAndBookmarkExecute
                .Builder()
                .likeCard(likeCardUseCase)
                .unLikeCard(unLikeCardUseCase)
                .cardId(cardId)
                .cardType(cardType)
                .apiRequestCallback(apiRequestCallback)
                .isAddRequest(isLikeRequest)
                .build()
                .executeLike()
    }

    /**
     * Used by getAssignmentList, getCompletedAssignmentList and getSharedCards. It calls
     * hideLoading on both success and error so that the loading state from the loader is cleared.
     * A null collection is forwarded to the view as is.
     */
    inner class GetMLPAssignmentList : SingleSubscriber<AssignmentCollection>() {
        override fun onSuccess(assignmentCollection: AssignmentCollection?) {
            view?.hideLoading()
            view?.showAssignmentList(assignmentCollection)
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.enableFlag == true)
                Timber.e("Exception in GetMLPAssignmentList: " + error?.message)
            view?.hideLoading()
            view?.showAssignmentListError(error?.message)
        }
    }

    /**
     * The position is stored so the answer goes back to the row that asked for it. On error the
     * same position gets a null collection, so the view has to treat null as a failure for that
     * row.
     */
    inner class GetMLPAssignorsList internal constructor(val position: Int) : SingleSubscriber<AssignmentCollection>() {
        override fun onSuccess(assignmentCollection: AssignmentCollection?) {
            view?.hideLoading()
            view?.showAssignment(assignmentCollection, position)
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.enableFlag == true)
                Timber.e("Exception in GetMLPAssignorsList: " + error?.message)
            view?.hideLoading()
            view?.showAssignment(null, position)
        }
    }

    /**
     * Unlike the other list subscribers, errors here go to showAssignmentError rather than
     * showAssignmentListError.
     */
    inner class GetBookmarkListSubscriber : SingleSubscriber<List<Card>>() {
        override fun onSuccess(bookmarkList: List<Card>?) {
            view?.hideLoading()
            view?.showBookmarkList(bookmarkList)
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.enableFlag == true)
                Timber.e("Exception in GetMLPAssignmentList: " + error?.message)
            view?.hideLoading()
            view?.showAssignmentError(error?.message)
        }
    }

    /**
     * If card is null, the use case receives a null id. The V2 flag and the context type and id
     * pass through untouched.
     */
    fun markAsIncomplete(card: Card?, isMarkAsCompleteV2: Boolean, contextType: String?, contextId: String?) {
        markUserContentInCompletionsUseCase?.execute(MarkAsInCompleteCardSubscriber(card),
                card?.id, isMarkAsCompleteV2, contextType, contextId)
    }

    /**
     * limit defaults to 10 and offset to 0. The analytics result is not displayed directly. Its
     * subscriber hands it to view.deleteCard together with the card and deleteMsg.
     */
    fun fetchJourneyPathwayAnalytics(card: Card?, deleteMsg: String?,
                                     limit: Int = 10, offset: Int = 0, isPullToRefresh: Boolean = false) {
        journeyPathwayAnalyticsUseCase?.execute(JourneyPathwayAnalyticSubscriber(card, deleteMsg),
                card?.id, limit, offset)
    }

    /**
     * onMarkAsComplete receives the response on success and null on error, so a null second
     * argument is how the view recognises a failure.
     */
    inner class MarkAsInCompleteCardSubscriber(var card: Card?) : SingleSubscriber<MarkAsComplete>() {
        override fun onSuccess(markAsComplete: MarkAsComplete?) {
            if (EdDataConstant.enableFlag == true)
                Timber.d("Mark as incomplete successful")
            view?.onMarkAsComplete(card, markAsComplete)
            // Called only after a success, with false to mark the card as no longer complete.
            // Errors leave the card's completion state as it was.
            view?.markCardComplete(card, false)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag == true)
                Timber.e("Mark as incomplete onError ==>> %s", e.message)
            view?.onMarkAsComplete(card, null)
        }
    }

    /**
     * The view is updated only on success, with a promoted flag of true. An error is only logged,
     * so the view's promote state stays unchanged.
     */
    inner class PromoteCardSubscriber(var card: Card) : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult) {
            if (EdDataConstant.enableFlag == true)
                Timber.d("PromoteCardSubscriber onSuccess")

            view?.updatePromoteStatus(card, true)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag == true)
                Timber.e("PromoteCardSubscriber onError ==>> " + e.message)
        }
    }

    /**
     * The mirror of PromoteCardSubscriber. Success sends false to updatePromoteStatus, and an
     * error is only logged.
     */
    inner class UnPromoteCardSubscriber(var card: Card) : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult) {
            if (EdDataConstant.enableFlag == true)
                Timber.d("UnPromoteCardSubscriber onSuccess")

            view?.updatePromoteStatus(card, false)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag == true)
                Timber.e("UnPromoteCardSubscriber onError ==>> %s", e.message)
        }
    }

    /**
     * The card object is kept in the subscriber for the callback, while only card.id goes to the
     * use case.
     */
    fun promoteCard(card: Card) {
        promoteCardUseCase?.execute(PromoteCardSubscriber(card), card.id)
    }

    /**
     * Uses the use case's subscribeUnPromoteCard entry point rather than execute, and likewise
     * passes only card.id.
     */
    fun unPromoteCard(card: Card) {
        unPromoteCardUseCase?.subscribeUnPromoteCard(UnPromoteCardSubscriber(card), card.id)
    }

    /**
     * Unlike the list loaders, this method neither calls showLoading nor unsubscribes other use
     * cases. Its subscriber still calls hideLoading when it finishes.
     */
    fun getAssignorsList(states: ArrayList<String>?,
                         yearFilter: String?,
                         orderBy: String?,
                         sortBy: String?,
                         cardId: String?,
                         multiAssignmentsFlow: Boolean,
                         position: Int) {
        assignorsListUseCase?.executeGetAssignorsList(GetMLPAssignorsList(position),
                states,
                yearFilter,
                orderBy,
                sortBy,
                cardId,
                multiAssignmentsFlow
        )
    }

    /**
     * Only success reaches the view, through deleteCard. On error it just logs, so no delete is
     * carried out in the view.
     */
    inner class JourneyPathwayAnalyticSubscriber(var card: Card?, var deleteMsg: String?) : SingleSubscriber<PathwayJourneyAnalyticsDetail>() {
        override fun onSuccess(contentAnalytics: PathwayJourneyAnalyticsDetail?) {
            view?.deleteCard(card, contentAnalytics, deleteMsg)
        }

        override fun onError(e: Throwable?) {
            if (EdDataConstant.enableFlag == true)
                Timber.e("JourneyPathwayAnalyticSubscriber On Error ==>> " + e?.message)
        }
    }

    /**
     * yearFilter is non-null here, unlike in the assignment loaders. Results go to
     * GetBookmarkListSubscriber.
     */
    fun getBookmarkList(limit: Int,
                        offset: Int,
                        pullToRefresh: Boolean,
                        contentType: ArrayList<String>?,
                        yearFilter: String,
                        query: String?,
                        orderBy: String?,
                        sortBy: String?,
                        bookmarkedFromDate: String?,
                        bookmarkedToDate: String?,
                        startedFromDate: String?,
                        startedToDate: String?) {
        // The loading state appears only on a first page that is not a pull-to-refresh. For
        // example, offset 0 with pullToRefresh false shows it, offset 0 with pullToRefresh true
        // does not, and offset 20 does not.
        if (offset == 0 && !pullToRefresh) {
            view?.showLoading()
        }
        // All four list use cases, including the bookmark one about to run, are unsubscribed
        // first. A previous list load's subscriber is released before the new request starts,
        // because the four loaders share the view's loading and list callbacks.
        completedAssignmentListUseCase.unsubscribe()
        assignmentListUseCase.unsubscribe()
        sharedCardsByYearUseCase?.unsubscribe()
        bookmarkedSmartbitesByYearUseCase?.unsubscribe()
        bookmarkedSmartbitesByYearUseCase?.executeGetBookmarkedSmartbitesByYear(GetBookmarkListSubscriber(),
                limit,
                offset,
                pullToRefresh,
                contentType,
                yearFilter,
                query,
                orderBy,
                sortBy,
                bookmarkedFromDate,
                bookmarkedToDate,
                startedFromDate,
                startedToDate
        )
    }

    /**
     * When notAllContentType is true, states is dereferenced with !! and indexed at 0, so it must
     * then be non-null and non-empty. If notAllContentType is false, states is never read for the
     * card-type choice.
     */
    fun getAssignmentList(limit: Int,
                          offset: Int,
                          pullToRefresh: Boolean,
                          states: ArrayList<String>?,
                          yearFilter: String?,
                          query: String?,
                          orderBy: String?,
                          sortBy: String?,
                          mlpPeriod: String?,
                          assignmentPriorities: ArrayList<String>?,
                          notAllContentType: Boolean,
                          assignedFromDate: String?,
                          assignedToDate: String?,
                          startedFromDate: String?,
                          startedToDate: String?,
                          dueFromDate: String?,
                          dueToDate: String?,
                          completedFromDate: String?,
                          completedToDate: String?,
                          multiAssignmentsFlow: Boolean
    ) {
        // Same loading rule as getBookmarkList: only when offset is 0 and this is not a
        // pull-to-refresh.
        if (offset == 0 && !pullToRefresh) {
            view?.showLoading()
        }
        // The same four-way unsubscribe as the other list loaders, so that switching tabs starts
        // one fresh request.
        completedAssignmentListUseCase.unsubscribe()
        assignmentListUseCase.unsubscribe()
        sharedCardsByYearUseCase?.unsubscribe()
        bookmarkedSmartbitesByYearUseCase?.unsubscribe()
        // Restrict to course card types unless the first state is "completed"
        assignmentListUseCase.executeGetMlpAssignmentList(GetMLPAssignmentList(), limit,
                offset,
                pullToRefresh, states, yearFilter, query, orderBy, sortBy, mlpPeriod,
                assignmentPriorities, if (notAllContentType && ("completed" != states!![0])) CardTypeUtil.getCourseCardTypes() else null,
                assignedFromDate, assignedToDate, startedFromDate, startedToDate, dueFromDate, dueToDate,
                completedFromDate, completedToDate, multiAssignmentsFlow)
    }

    /**
     * Takes a single state string rather than a list. orderBy and sortBy come last in its argument
     * list, unlike the other loaders, and the use case reads its arguments by position.
     */
    fun getCompletedAssignmentList(limit: Int,
                                   offset: Int,
                                   pullToRefresh: Boolean,
                                   state: String?,
                                   yearFilter: String?,
                                   query: String?,
                                   assignmentPriorities: ArrayList<String>?,
                                   assignedFromDate: String?,
                                   assignedToDate: String?,
                                   startedFromDate: String?,
                                   startedToDate: String?,
                                   dueFromDate: String?,
                                   dueToDate: String?,
                                   completedFromDate: String?,
                                   completedToDate: String?,
                                   multiAssignmentsFlow: Boolean,
                                   orderBy: String?,
                                   sortBy: String?) {
        if (offset == 0 && !pullToRefresh) {
            view?.showLoading()
        }
        completedAssignmentListUseCase.unsubscribe()
        assignmentListUseCase.unsubscribe()
        sharedCardsByYearUseCase?.unsubscribe()
        bookmarkedSmartbitesByYearUseCase?.unsubscribe()
        // The null in the content-type slot means completed assignments never carry the course
        // card-type restriction that getAssignmentList can apply.
        completedAssignmentListUseCase.execute(GetMLPAssignmentList(), limit,
                offset, pullToRefresh,
                state, yearFilter, query, assignmentPriorities, null,
                assignedFromDate, assignedToDate, startedFromDate, startedToDate, dueFromDate,
                dueToDate, completedFromDate, completedToDate, multiAssignmentsFlow,
                orderBy, sortBy)
    }

    /**
     * The result does not go to the attached view. It goes to PathwayCardInfoSubscription, which
     * wraps the given callback, and it is fetched by pathwayId and uid.
     */
    fun getPathwayCardInfo(pathwayId: String?, uid: Int, pathwayCardInfoViewCallback: PathwayCardInfoViewCallback?) {
        getCardUseCase?.loadCard(PathwayCardInfoSubscription(pathwayCardInfoViewCallback), pathwayId, true, uid, null)
    }

    /**
     * sharedType is passed straight to the use case. The loading and unsubscribe steps match the
     * other list loaders.
     */
    fun getSharedCards(limit: Int,
                       offset: Int,
                       pullToRefresh: Boolean,
                       sharedType: String,
                       yearFilter: String,
                       query: String?,
                       orderBy: String?,
                       sortBy: String?) {
        // For example, offset 0 without a pull-to-refresh shows loading, and any later page does
        // not.
        if (offset == 0 && !pullToRefresh) {
            view?.showLoading()
        }
        completedAssignmentListUseCase.unsubscribe()
        assignmentListUseCase.unsubscribe()
        sharedCardsByYearUseCase?.unsubscribe()
        bookmarkedSmartbitesByYearUseCase?.unsubscribe()
        // Shared cards reuse the GetMLPAssignmentList subscriber. Success goes to
        // showAssignmentList and errors go to showAssignmentListError, not to a shared-card method.
        sharedCardsByYearUseCase?.execute(GetMLPAssignmentList(), limit, offset, pullToRefresh, sharedType,
                yearFilter,
                query,
                orderBy,
                sortBy
        )
    }
}
