/*
 * Loads suggested stream cards for a SuggestedStreamListView and runs card actions on them: like,
 * bookmark, completion, rating, promotion, view tracking and pathway detail. loadSuggestedStreams
 * stores its paging and filter values in fields, and fetchSuggestedStreams reuses them, so a later
 * fetch repeats the last request. GetSuggestedStreamsSubscriber then sends the cards, the empty
 * state or an error with retry back to the view. Some actions run a use case with an inner
 * subscriber that updates the view, while others only return an rx Single for the caller to
 * subscribe to. Every view call is null-safe, so results are dropped when no view is set, and
 * unsubscribeAll cancels pending work on all thirteen use cases.
 */
package com.galvatro.feature.suggestedStreamList.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.exception.DefaultErrorBundle
import com.galvatro.domain.exception.ErrorBundle
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.feature.card.interactor.BookmarkCard
import com.galvatro.domain.feature.card.interactor.LikeCard
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions
import com.galvatro.domain.feature.card.interactor.PostContentRating
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard
import com.galvatro.domain.feature.card.interactor.UnLikeCard
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase
import com.galvatro.domain.feature.detailedcard.interactor.GetCard
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail
import com.galvatro.domain.feature.suggestedStreams.interactor.GetSuggestedStreamList
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.UserContentCompletion
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.exception.ErrorMessageFactory
import com.galvatro.feature.bigAndMinCardV5.extension.LikeAndBookmarkExecute
import com.galvatro.feature.bigAndMinCardV5.extension.PathwayCardInfoSubscription
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback
import com.galvatro.feature.suggestedStreamList.view.SuggestedStreamListView

import de.greenrobot.event.EventBus

import javax.inject.Inject
import javax.inject.Named

import rx.Single
import rx.SingleSubscriber

import timber.log.Timber

/**
 * Presenter that controls communication between views and models of the presentation
 * layer.
 */
@PerActivity
class SuggestedStreamListPresenter @Inject
constructor(@param:Named("getSuggestedStreams") private val suggestedStreamsUseCase: GetSuggestedStreamList?,
            @param:Named("likeCard") private val likeCardUseCase: LikeCard?,
            @param:Named("unLikeCard") private val unLikeCardUseCase: UnLikeCard?,
            @param:Named("getCard") private val getCardUseCase: GetCard?,
            @param:Named("bookmarkCard") private val bookmarkCardUseCase: BookmarkCard?,
            @param:Named("unBookmarkCard") private val unBookmarkCardUseCase: UnBookmarkCard?,
            @param:Named("contentAnalytic") private val contentAnalyticsUseCase: ContentAnalyticsUseCase?,
            @param:Named("markUserContentCompletions") private val markCompletionsUseCase: MarkUserContentCompletions?,
            private val markInCompletionsUseCase: MarkUserContentInCompletions?,
            @param:Named("postContentRating") private val postContentRatingUseCase: PostContentRating?,
            private val promoteCardUseCase: PromoteCardUseCase?,
            private val unPromoteCardUseCase: UnPromoteCardUseCase,
            private val pathwayDetailUseCase: GetPathwayDetail?) {

    // Null until setView and again after detachView; every update below goes through a safe call,
    // so nothing is shown while it is null.
    private var view: SuggestedStreamListView? = null

    // Refresh flag from the last loadSuggestedStreams, forwarded unchanged on every fetch.
    private var isRefreshItem: Boolean = false

    // uid and userId are kept apart because the use case takes both; userId goes first in the
    // execute call.
    private var uid: Int = 0

    private var userId: Int = 0

    // Page size and start position of the last load; an offset of 0 marks the first page, the only
    // case that shows the loading indicator.
    private var limit: Int = 0

    private var offset: Int = 0

    // Language filter flag from the last load, forwarded unchanged.
    private var isFilterByLanguage: Boolean = false

    // Reruns the request with the stored fields, so a direct call repeats the last load; with
    // offset 20, for example, the request goes out with no loading indicator.
    fun fetchSuggestedStreams() {
        if (this.offset == 0) showLoadingIndicator()
        // Argument order is fixed by the use case: userId, uid, limit, offset, language filter,
        // refresh flag, then two constant strings.
        this.suggestedStreamsUseCase?.execute(GetSuggestedStreamsSubscriber(), this.userId, this.uid, this.limit, this.offset, this.isFilterByLanguage, this.isRefreshItem, "other", "other")
    }

    private fun hideLoading() {
        this.view?.hideLoading()
    }

    private fun showCards(videoStreamCardCollection: List<Card>) {
        this.view?.showCards(videoStreamCardCollection)
    }

    /**
     * Shows the empty state or an error message
     *
     * @param errorBundle error bundle having the error information
     */
    private fun showError(errorBundle: ErrorBundle) {
        // A no-data exception means the list is empty rather than failed, so the empty state is
        // shown instead of a message.
        if (EdDomainUtility.isNoDataException(errorBundle.exception)) {
            this.view?.showEmptyState()
        } else {
            // Context is read from the view and is null when no view is set; it is still passed on
            // to ErrorMessageFactory.
            val context = this.view?.getContext()
            val errorMessage = ErrorMessageFactory.create(context, errorBundle.exception)
            this.view?.showMessage(errorMessage)
        }
    }

    private fun showLoadingIndicator() {
        this.view?.showLoading()
    }

    // Cancels the pending subscription of each of the thirteen use cases.
    fun unsubscribeAll() {
        getCardUseCase?.unsubscribe()
        bookmarkCardUseCase?.unsubscribe()
        unBookmarkCardUseCase?.unsubscribe()
        markCompletionsUseCase?.unsubscribe()
        markInCompletionsUseCase?.unsubscribe()
        postContentRatingUseCase?.unsubscribe()
        suggestedStreamsUseCase?.unsubscribe()
        likeCardUseCase?.unsubscribe()
        unLikeCardUseCase?.unsubscribe()
        contentAnalyticsUseCase?.unsubscribe()
        promoteCardUseCase?.unsubscribe()
        // The only non-nullable use case, so it is called without a safe call.
        unPromoteCardUseCase.unsubscribe()
        pathwayDetailUseCase?.unsubscribe()
    }

    /**
     * Use bookmark and unbookmark in LikeAndBookmarkExecute.Builder
     */
    fun executeBookmark(cardId: String?, cardType: String?, isBookmarkRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
        // Only the bookmark and unbookmark use cases are set on the builder, with
        // isBookmarkRequest as the add flag and apiRequestCallback handed over for the result.
        val likeAndBookmarkExecute = LikeAndBookmarkExecute.Builder()
                .bookmarkCard(this.bookmarkCardUseCase).unBookmarkCard(this.unBookmarkCardUseCase)
                .cardId(cardId).cardType(cardType)
                .apiRequestCallback(apiRequestCallback)
                .isAddRequest(isBookmarkRequest)
                .build()
        likeAndBookmarkExecute.executeBookmark()
    }

    /**
     * Use bookmark and unbookmark without LikeAndBookmarkExecute.Builder
     */
    fun toggleBookmark(cardId: String?, cardType: String?, isBookmarkRequest: Boolean): Single<ResponseResult>? {
        // true builds the bookmark Single and false the unbookmark one; null is returned when the
        // chosen use case is null.
        return if (isBookmarkRequest) {
            bookmarkCardUseCase?.buildUseCaseSingle(cardId, cardType)
        } else {
            unBookmarkCardUseCase?.buildUseCaseSingle(cardId, cardType)
        }
    }

    /**
     * Use post content rating without LikeAndBookmarkExecute.Builder
     */
    fun postContentRating(userContentCompletion: UserContentCompletion?): Single<Card>? {
        // Returns the Single for the caller to subscribe to; no subscriber is attached here.
        return postContentRatingUseCase?.buildUseCaseSingle(userContentCompletion)
    }

    /**
     * Use like card and unLike Card in LikeAndBookmarkExecute.Builder
     */
    fun executeLike(cardId: String?, cardType: String?, isLikeRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
        // Same pattern as executeBookmark, but only the like and unlike use cases are set.
        val likeAndBookmarkExecute = LikeAndBookmarkExecute.Builder()
                .likeCard(this.likeCardUseCase).unLikeCard(this.unLikeCardUseCase)
                .cardId(cardId).cardType(cardType)
                .apiRequestCallback(apiRequestCallback)
                .isAddRequest(isLikeRequest)
                .build()
        likeAndBookmarkExecute.executeLike()
    }

    // Returns a Single for the caller to subscribe to, unlike markCardInComplete, which executes
    // with its own subscriber.
    fun markCompletion(userContentCompletion: UserContentCompletion?, isMarkAsCompleteV2: Boolean, contextType: String?, contextId: String?): Single<MarkAsComplete>? {
        return markCompletionsUseCase?.buildUseCaseSingle(userContentCompletion, isMarkAsCompleteV2, contextType, contextId)
    }

    fun markInCompletion(cardId: String?, isMarkAsCompleteV2: Boolean, contextType: String?, contextId: String?): Single<MarkAsComplete>? {
        return markInCompletionsUseCase?.buildUseCaseSingle(cardId, isMarkAsCompleteV2, contextType, contextId)
    }

    /**
     * Marks a card as incomplete
     */
    fun markCardInComplete(card: Card?, isMarkAsCompleteV2: Boolean, contextType: String?, contextId: String?) {
        // A null card is ignored; otherwise its id is sent, and the same card object is handed to
        // MarkAsInCompleteSubscriber so that object can be updated on success.
        if (card != null) {
            markInCompletionsUseCase?.execute(MarkAsInCompleteSubscriber(card), card.id, isMarkAsCompleteV2, contextType, contextId)
        }
    }

    fun promoteCard(card: Card) {
        // The card is kept in the subscriber so the view can flag it official once the call
        // succeeds.
        promoteCardUseCase?.execute(PromoteCardSubscriber(card), card.id)
    }

    fun unPromoteCard(card: Card) {
        // Runs through subscribeUnPromoteCard rather than execute, and because this use case is
        // non-null, the call always goes out.
        unPromoteCardUseCase.subscribeUnPromoteCard(UnPromoteCardSubscriber(card), card.id)
    }

    /**
     * Get Detail of single card
     */
    fun getCard(cardId: String?, uid: Int): Single<Card>? {
        // Uses the uid argument rather than the stored field; false and null are fixed arguments
        // to the use case.
        return getCardUseCase?.getCard(cardId, false, uid, null)
    }

    fun getPathwayDetail(pathwayId: String?, pathwayCardInfoViewCallback: PathwayCardInfoViewCallback?) {
        // Results and errors reach pathwayCardInfoViewCallback through
        // PathwayCardInfoSubscription.
        this.pathwayDetailUseCase?.execute(PathwayCardInfoSubscription(pathwayCardInfoViewCallback), pathwayId)
    }

    /**
     * Loads suggested stream cards.
     */
    fun loadSuggestedStreams(limit: Int, offset: Int, refreshItem: Boolean, uid: Int, userId: Int, isFilterByLanguage: Boolean) {
        // Stores every value before fetching so that later fetchSuggestedStreams calls reuse them;
        // for example, limit 10 and offset 0 shows the loading indicator, while offset 10 does
        // not.
        this.uid = uid
        this.userId = userId
        this.limit = limit
        this.offset = offset
        this.isRefreshItem = refreshItem
        this.isFilterByLanguage = isFilterByLanguage
        this.fetchSuggestedStreams()
    }

    fun updateCardViewStatus(cardId: String?, cardType: String?) {
        // View tracking with no effect on the screen: UpdateCardViewStatusSubscriber ignores
        // success and only logs failures.
        contentAnalyticsUseCase?.execute(UpdateCardViewStatusSubscriber(), cardId, cardType)
    }

    fun setView(view: SuggestedStreamListView) {
        this.view = view
    }

    /**
     * Drops the view set by setView, so results that arrive after the screen is gone are not shown.
     */
    fun detachView() {
        this.view = null
    }

    /**
     * Subscriber that will be notified when interaction
     * with the GetSuggestedStreamList use case is done.
     */
    inner class GetSuggestedStreamsSubscriber : SingleSubscriber<List<Card>>() {
        /**
         * Only a non-null list is handled, and the cards are set on the view before the loading
         * indicator is hidden.
         */
        override fun onSuccess(videoStreamCardCollection: List<Card>?) {
            if (videoStreamCardCollection != null) {
                showCards(videoStreamCardCollection)
                hideLoading()
            }
        }

        override fun onError(e: Throwable) {
            hideLoading()
            // showError chooses between the empty state and a message, and retry is offered after
            // either one.
            showError(DefaultErrorBundle(e as Exception))
            view?.showRetry()
        }
    }

    /**
     * MarkAsInCompleteSubscriber can be used to perform action after successfully marked as in complete any card
     */
    inner class MarkAsInCompleteSubscriber(private val card: Card) : SingleSubscriber<MarkAsComplete>() {

        override fun onSuccess(markAsComplete: MarkAsComplete?) {
            // Resets the card's completion state on the shared object before posting
            // CARD_COMPLETE_EVENT on the default EventBus, so any UpdateCardEvent subscriber
            // receives the updated card; the view is told afterwards.
            card.completionState = Assignment.TYPE_INITIALIZED
            val updateCardEvent = UpdateCardEvent()
            updateCardEvent.card = card
            updateCardEvent.cardUpdateState = UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT
            EventBus.getDefault().post(updateCardEvent)
            view?.setCardCompleted(card, false)
        }

        override fun onError(e: Throwable) {
            // Failures are only logged, and only when EdDataConstant.enableFlag is set; the card
            // and the view are left unchanged.
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in MarkAsInCompleteSubscriber : %s", e.message)
        }
    }

    // Subscriber for updateCardViewStatus that keeps no state and does nothing on success.
    inner class UpdateCardViewStatusSubscriber : SingleSubscriber<ResponseResult>() {

        override fun onSuccess(response: ResponseResult?) {}

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("Exception in UpdateCardViewStatusSubscriber: $e")
        }
    }

    // On success the view flags the card as official; a failure goes through showError, the same
    // path as a list error.
    inner class PromoteCardSubscriber(var card: Card) : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult?) {
            if (EdDataConstant.enableFlag) Timber.d("PromoteCardSubscriber onSuccess")
            view?.setCardOfficial(card, true)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("PromoteCardSubscriber onError ==>> %s", e.message)
            showError(DefaultErrorBundle(e as Exception?))
        }
    }

    // Mirror of PromoteCardSubscriber: on success the view clears the official flag, and a failure
    // goes through showError.
    inner class UnPromoteCardSubscriber(var card: Card) : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult?) {
            if (EdDataConstant.enableFlag) Timber.d("UnPromoteCardSubscriber onSuccess")
            view?.setCardOfficial(card, false)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("UnPromoteCardSubscriber onError ==>> %s", e.message)
            showError(DefaultErrorBundle(e as Exception?))
        }
    }

    // Lifecycle hooks kept empty, so pausing and resuming leave the view and the subscriptions as
    // they are.
    fun onResume() {}

    fun onPause() {}
}
