/*
 * Runs card and pathway detail operations for a PathwayDetailV2FragmentView: each public method
 * hands a use case an inner subscriber, and that subscriber reports success or failure to the view
 * held in view. setView must be called first, because every result reaches the view through a safe
 * call and is dropped while view is null. toggleBookmark and publish differ: they return the use
 * case's Single without subscribing, so the caller runs it and handles the result. release
 * unsubscribes every injected use case at the end of the screen's life. Timber logging happens
 * only when EdDataConstant.enableFlag is set.
 */
package com.galvatro.feature.pathwayDetailV2.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.ContentAnalytic.interactor.JourneyPathwayAnalyticsUseCase
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase
import com.galvatro.domain.feature.card.interactor.BookmarkCard
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase
import com.galvatro.domain.feature.detailedcard.interactor.CardStartedUseCase
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase
import com.galvatro.domain.feature.detailedcard.interactor.GetCard
import com.galvatro.domain.feature.journey.interactor.GetJourneySectionDetailUseCase
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail
import com.galvatro.domain.feature.pathways.interactor.PublishPathway
import com.galvatro.domain.feature.user.interactor.DeleteCard
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.ContentAnalyticCount
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.UserContentCompletion
import com.galvatro.feature.pathwayDetailV2.PathwayDetailV2FragmentView
import com.galvatro.util.kotlinExtensions.isNotNull

import javax.inject.Inject

import rx.Single
import rx.SingleSubscriber

import timber.log.Timber

/**
 * Use cases typed nullable are called through ?., so a method backed by a null one silently does
 * nothing, while the non-null ones always run.
 */
class PathwayDetailV2Presenter @Inject constructor(
    private val mGetCardUseCase: GetCard?,
    private val mContentAnalyticsUseCase: ContentAnalyticsUseCase?,
    private val mDeleteCardUseCase: DeleteCard?,
    private val mPromoteCardUseCase: PromoteCardUseCase?,
    private val mUnPromoteCardUseCase: UnPromoteCardUseCase?,
    private val mCardStartedUseCase: CardStartedUseCase?,
    private var mMarkUserContentCompletions: MarkUserContentCompletions?,
    private val mPublishPathwayUseCase: PublishPathway?,
    private val mGetPathwayDetail: GetPathwayDetail,
    private val mGetJourneySectionDetailUseCase: GetJourneySectionDetailUseCase,
    private val bookmarkUseCase: BookmarkCard,
    private val unBookmarkUseCase: UnBookmarkCard,
    private val dismissAssignmentUseCase: DismissAssignmentUseCase?,
    private val journeyPathwayAnalyticsUseCase: JourneyPathwayAnalyticsUseCase,
) {

    /**
     * Inner subscribers read this field when their callbacks fire, so results show on whichever
     * view is attached at that moment.
     */
    private var view: PathwayDetailV2FragmentView? = null

    fun onStart() {

    }

    fun setView(view: PathwayDetailV2FragmentView) {
        this.view = view
    }

    /**
     * With the defaults, the first page of 10 items is requested from offset 0. The card goes into
     * the subscriber so showCardAnalytics receives it together with the analytics; only the card
     * id reaches the use case.
     */
    fun loadJourneyAnalytics(
        card: Card?,
        limit: Int = 10,
        offset: Int = 0,
        isPullToRefresh: Boolean = false,
    ) {
        journeyPathwayAnalyticsUseCase.execute(JourneyPathwayAnalyticSubscriber(card), card?.id, limit, offset)
    }

    /**
     * A null cardId skips the request entirely; otherwise the loaded card goes to applyCardSharing
     * rather than showCard.
     */
    fun loadCard(cardId: String?, pullToRefresh: Boolean, uid: Int) {
        cardId?.let {
            mGetCardUseCase?.loadCard(GetCardSubscriber(), it, pullToRefresh, uid, null)
        }
    }

    /**
     * cardId is also kept in the subscriber so that a failed load can still give the view a card
     * carrying this id.
     */
    fun loadPathwayCard(cardId: String?, isStandaloneFlag: Boolean, isPullToRefresh: Boolean) {
        mGetPathwayDetail.execute(PathwayCardSubscriber(cardId), cardId)
    }

    /**
     * On success only the loading state is hidden; the view is not sent a message or a card.
     */
    fun deleteCard(cardId: String, uid: Int, isFromDatabase: Boolean) {
        mDeleteCardUseCase?.executeDeleteCard(DeleteCardSubscriber(), cardId, uid, isFromDatabase)
    }

    /**
     * The started flag reaches the view only when the use case reports true; the id is kept in the
     * subscriber for onCardStarted.
     */
    fun markCardStarted(cardId: String?) {
        cardId?.let {
            mCardStartedUseCase?.loadCardStarted(CardStaredSubscriber(it), it)
        }
    }

    /**
     * Both arguments go to the use case as given, even when null.
     */
    fun trackCardView(cardId: String?, cardType: String?) {
        mContentAnalyticsUseCase?.execute(CardViewStatusSubscriber(), cardId, cardType)
    }

    fun deleteCardAndNotify(cardId: String, uid: Int, deletedSuccessfulMessage: String?) {
        // isFromDatabase is always false on this path. A failure calls showPathwayDeleteError instead of
        // showing the success message.
        mDeleteCardUseCase?.executeDeleteCard(PathwayDeleteCardSubscriber(deletedSuccessfulMessage), cardId, uid, false)
    }

    /**
     * Success reports the card as official, via showOfficialCard with true; unPromoteCard is the
     * reverse and passes false.
     */
    fun promoteCard(card: Card?) {
        card?.let {
            mPromoteCardUseCase?.execute(PromoteCardSubscriber(it), it.id)
        }
    }

    /**
     * isBookmark selects the use case: true builds a bookmark request, false an unbookmark
     * request, both with the same id and type.
     */
    fun toggleBookmark(isBookmark: Boolean, cardId: String?, cardType: String?): Single<*> {
        return if (isBookmark) {
            bookmarkUseCase.buildUseCaseSingle(cardId, cardType)
        } else {
            unBookmarkUseCase.buildUseCaseSingle(cardId, cardType)
        }
    }

    /**
     * The card id is converted with Integer.valueOf, so it must be a decimal string: "42" becomes
     * 42, while a non-numeric or null id throws NumberFormatException here before the use case
     * runs.
     */
    fun dismissAssignment(card: Card?, uid: Int) {
        card?.let {
            dismissAssignmentUseCase?.execute(DismissAssignmentSubscriber(it), Integer.valueOf(it.id), uid)
        }
    }

    fun unPromoteCard(card: Card?) {
        card?.let {
            mUnPromoteCardUseCase?.subscribeUnPromoteCard(
                UnPromoteCardSubscriber(it), it.id)
        }
    }

    /**
     * All four arguments go to the use case unchanged; isMarkAsCompleteV2 and the context pair are
     * interpreted there.
     */
    fun markAsComplete(
        userContentCompletion: UserContentCompletion?,
        isMarkAsCompleteV2: Boolean,
        contextType: String?,
        contextId: String?,
    ) {
        mMarkUserContentCompletions?.execute(GetMarkAsCompleteSubscriber(),
            userContentCompletion,
            isMarkAsCompleteV2,
            contextType,
            contextId)
    }

    /**
     * Returns null when no PublishPathway use case was injected, so callers must handle a missing
     * Single.
     */
    fun publish(cardId: String?): Single<*>? {
        return mPublishPathwayUseCase?.buildUseCaseSingle(cardId)
    }

    fun onStop() {

    }

    /**
     * The view reference is left in place, so the screen should stop issuing calls once this has
     * run.
     */
    fun release() {
        mGetCardUseCase?.unsubscribe()
        mContentAnalyticsUseCase?.unsubscribe()
        mDeleteCardUseCase?.unsubscribe()
        mPromoteCardUseCase?.unsubscribe()
        mUnPromoteCardUseCase?.unsubscribe()
        mCardStartedUseCase?.unsubscribe()
        mMarkUserContentCompletions?.unsubscribe()
        mPublishPathwayUseCase?.unsubscribe()
        mGetPathwayDetail.unsubscribe()
        mGetJourneySectionDetailUseCase.unsubscribe()
        bookmarkUseCase.unsubscribe()
        unBookmarkUseCase.unsubscribe()
        dismissAssignmentUseCase?.unsubscribe()
        journeyPathwayAnalyticsUseCase.unsubscribe()
    }

    /*region Subscribers*/
    inner class PathwayDeleteCardSubscriber(var deletedSuccessfulMessage: String?) :
        SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult?) {
            view?.showMessage(deletedSuccessfulMessage)
        }

        override fun onError(e: Throwable) {
            view?.showPathwayDeleteError()
        }
    }

    /**
     * Keeps the id it was created with because the Boolean result does not identify the card.
     */
    inner class CardStaredSubscriber(private val mCardId: String) : SingleSubscriber<Boolean?>() {
        /**
         * A false or null status is ignored, and the view hears nothing.
         */
        override fun onSuccess(status: Boolean?) {
            status?.let {
                if (it) {
                    view?.onCardStarted(mCardId)
                }
            }
        }

        /**
         * The view is told of the error even when logging is off.
         */
        override fun onError(error: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("inside onError() of CardStaredSubscriber ==> Error ${error.message} ")
            }
            view?.onStartCardError(error.message)
        }
    }

    inner class DismissAssignmentSubscriber(val mCard: Card?) :
        SingleSubscriber<ResponseResult>() {
        /**
         * The flag is cleared on the same Card instance that was passed in, and that changed
         * object is shown again.
         */
        override fun onSuccess(responseResult: ResponseResult?) {
            mCard?.isAssigned = false
            view?.showCard(mCard)
        }

        override fun onError(e: Throwable?) {
            if (EdDataConstant.enableFlag) Timber.e("Exception in DismissAssignmentSubscriber: ${e?.message}")
            view?.showErrorMessage(e?.message)
        }
    }

    /**
     * Holds the card so that success can redisplay it as official; the server response itself is
     * not used.
     */
    inner class PromoteCardSubscriber(var card: Card?) : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult?) {
            if (EdDataConstant.enableFlag) Timber.d("PromoteCardSubscriber onSuccess")
            view?.showOfficialCard(card, true)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("PromoteCardSubscriber onError ==>> " + e.message)
            view?.showPromoteError(e.message)
        }
    }

    inner class PathwayCardSubscriber(var cardId: String?) :
        SingleSubscriber<Card?>() {
        /**
         * A null result shows nothing, because the view is not called.
         */
        override fun onSuccess(card: Card?) {
            card?.let {
                view?.showCard(it)
            }
        }

        /**
         * Builds a placeholder Card holding only the requested id and the error message, so the
         * view always receives a card to show, even after a failure.
         */
        override fun onError(e: Throwable) {
            val card = Card()
            card.id = cardId
            card.errorMessage = e.message
            view?.showCard(card)
        }
    }

    /**
     * Shares showPromoteError with PromoteCardSubscriber, so the view cannot tell which of the two
     * requests failed.
     */
    inner class UnPromoteCardSubscriber(var card: Card?) : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult?) {
            if (EdDataConstant.enableFlag) Timber.d("UnPromoteCardSubscriber onSuccess")
            view?.showOfficialCard(card, false)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("UnPromoteCardSubscriber onError ==>> " + e.message)
            view?.showPromoteError(e.message)
        }
    }

    inner class GetCardSubscriber : SingleSubscriber<Card?>() {
        /**
         * The card is forwarded even when null, leaving that case to applyCardSharing.
         */
        override fun onSuccess(card: Card?) {
            view?.applyCardSharing(card)
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.enableFlag) Timber.e("Exception in GetCardSubscriber: ${error?.message}")
            view?.showCardLoadError(error?.message)
        }

    }

    inner class CardViewStatusSubscriber : SingleSubscriber<ContentAnalyticCount?>() {
        /**
         * The returned counts are not read; any success only switches the view to its empty state.
         */
        override fun onSuccess(contentAnalyticCount: ContentAnalyticCount?) {
            view?.showEmptyState()
        }

        /**
         * A failure is only logged, and the view is not told.
         */
        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("Exception in CardViewStatusSubscriber: " + e.message)
        }
    }

    inner class DeleteCardSubscriber : SingleSubscriber<ResponseResult?>() {
        override fun onSuccess(responseResult: ResponseResult?) {
            view?.hideLoading()
        }

        /**
         * The error message goes to showCardDeleteError, unlike PathwayDeleteCardSubscriber, which
         * shows a fixed delete error.
         */
        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("deleteCardSubscriber onError ==>> ${e.message}")
            }
            view?.showCardDeleteError(e.message)
        }
    }

    inner class GetMarkAsCompleteSubscriber : SingleSubscriber<MarkAsComplete?>() {
        /**
         * Only a result that passes isNotNull reaches showMarkAsComplete; otherwise the view is
         * not called.
         */
        override fun onSuccess(markAsComplete: MarkAsComplete?) {
            if (markAsComplete.isNotNull()) {
                view?.showMarkAsComplete(markAsComplete)
            }
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception in GetMarkAsCompleteSubscriber: $e")
            view?.showMarkCompleteError(e.message)
        }

    }

    /**
     * Holds the card so the view can link the returned analytics to it.
     */
    inner class JourneyPathwayAnalyticSubscriber(var card: Card?) :
        SingleSubscriber<PathwayJourneyAnalyticsDetail>() {
        override fun onSuccess(contentAnalytics: PathwayJourneyAnalyticsDetail?) {
            view?.showCardAnalytics(card, contentAnalytics)
        }

        /**
         * Analytics failures are only logged, so the view keeps whatever it showed before.
         */
        override fun onError(e: Throwable?) {
            if (EdDataConstant.enableFlag) Timber.e("JourneyPathwayAnalyticSubscriber On Error ==>> " + e?.message)
        }
    }
}
