/*
 * Connects the journey detail screen to its use cases, turning screen actions on cards, pathways
 * and journey sections into use-case calls and sending the results back to the screen. Most
 * methods start a request with a new inner SingleSubscriber, and that subscriber forwards the
 * result or error to fragmentView. Three methods (toggleBookmark, fetchCard, publishPathway)
 * instead return an unsubscribed Single for the caller to run. executeLikeRequest and
 * getOfflineContentStatus pass a caller-supplied callback instead of reporting to the view.
 * setView must be called before results can reach the screen, and unsubscribe() releases every use
 * case.
 */
package com.galvatro.feature.journeyDetailV2

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.ContentAnalytic.interactor.JourneyPathwayAnalyticsUseCase
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase
import com.galvatro.domain.feature.card.interactor.BookmarkCard
import com.galvatro.domain.feature.card.interactor.LikeCard
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard
import com.galvatro.domain.feature.card.interactor.UnLikeCard
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase
import com.galvatro.domain.feature.detailedcard.interactor.CardStartedUseCase
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase
import com.galvatro.domain.feature.detailedcard.interactor.GetCard
import com.galvatro.domain.feature.journey.interactor.GetJourneySectionDetailUseCase
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail
import com.galvatro.domain.feature.pathways.interactor.PublishPathway
import com.galvatro.domain.feature.user.interactor.DeleteCard
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.ContentAnalyticCount
import com.galvatro.domain.model.CardInnerModel
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.UserContentCompletion
import com.galvatro.feature.bigAndMinCardV5.extension.LikeAndBookmarkExecute
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.util.kotlinExtensions.isNotNull

import javax.inject.Inject

import rx.Single
import rx.SingleSubscriber

import timber.log.Timber

/**
 * All nineteen dependencies are nullable. Every method reaches its use case through a safe call,
 * so a missing one makes that method do nothing, or return null where a Single is expected.
 */
class JourneyDetailV2Presenter @Inject constructor(
        mGetCardUseCase: GetCard?,
        mGetSubCardUseCase: GetCard?,
        mContentAnalyticsUseCase: ContentAnalyticsUseCase?,
        mDeleteCardUseCase: DeleteCard?,
        mPromoteCardUseCase: PromoteCardUseCase?,
        mUnPromoteCardUseCase: UnPromoteCardUseCase?,
        mCardStartedUseCase: CardStartedUseCase?,
        mMarkUserContentCompletions: MarkUserContentCompletions?,
        mPublishPathwayUseCase: PublishPathway?,
        mGetPathwayDetail: GetPathwayDetail?,
        mGetJourneySectionDetailUseCase: GetJourneySectionDetailUseCase?,
        likeCardUseCase: LikeCard?,
        unlikeCardUseCase: UnLikeCard?,
        offlineContentUseCase: OfflineContentUseCase?,
        bookmarkUseCase: BookmarkCard?,
        unBookmarkUseCase: UnBookmarkCard?,
        markUserContentInCompletions: MarkUserContentInCompletions?,
        dismissAssignmentUseCase: DismissAssignmentUseCase?,
        journeyPathwayAnalyticsUseCase: JourneyPathwayAnalyticsUseCase?
) {

    /**
     * getCard and getSubCard each use their own GetCard field, so a main-card load and a sub-card
     * load go through separate use-case references and separate subscriber types.
     */
    private var getCardUseCase: GetCard? = mGetCardUseCase

    private var getSubCardUseCase: GetCard? = mGetSubCardUseCase

    private var contentAnalyticsUseCase: ContentAnalyticsUseCase? = mContentAnalyticsUseCase

    private var deleteCardUseCase: DeleteCard? = mDeleteCardUseCase

    private var promoteCardUseCase: PromoteCardUseCase? = mPromoteCardUseCase

    private var unPromoteCardUseCase: UnPromoteCardUseCase? = mUnPromoteCardUseCase

    private var cardStartedUseCase: CardStartedUseCase? = mCardStartedUseCase

    private var markUserContentCompletionsUseCase: MarkUserContentCompletions? = mMarkUserContentCompletions

    private var publishPathwayUseCase: PublishPathway? = mPublishPathwayUseCase

    private var getPathwayDetailUseCase: GetPathwayDetail? = mGetPathwayDetail

    private var getJourneySectionDetailUseCase: GetJourneySectionDetailUseCase? = mGetJourneySectionDetailUseCase

    private var likeCardUseCase: LikeCard? = likeCardUseCase

    private var unLikeCardUseCase: UnLikeCard? = unlikeCardUseCase

    private var offlineContentUseCase: OfflineContentUseCase? = offlineContentUseCase

    private var bookmarkCardUseCase: BookmarkCard? = bookmarkUseCase

    private var unBookmarkCardUseCase: UnBookmarkCard? = unBookmarkUseCase

    private var markUserContentInCompletionsUseCase: MarkUserContentInCompletions? = markUserContentInCompletions

    private var dismissAssignmentUseCase: DismissAssignmentUseCase? = dismissAssignmentUseCase

    private var journeyPathwayAnalyticsUseCase: JourneyPathwayAnalyticsUseCase? = journeyPathwayAnalyticsUseCase

    /**
     * Stays null until setView. Every subscriber except OfflineContentStatusSubscriber reaches the
     * view through a safe call, so results that arrive while it is null are dropped without
     * notice.
     */
    private var fragmentView: JourneyDetailV2FragmentView? = null


    fun onStart() {

    }

    fun onStop() {

    }

    fun deleteCard(cardId: String, uid: Int, isFromDatabase: Boolean) {
        deleteCardUseCase?.executeDeleteCard(DeleteCardSubscriber(), cardId, uid, isFromDatabase)
    }

    /**
     * Calls unsubscribe on all nineteen use-case fields. It leaves fragmentView set, so a result
     * that is still delivered later is still forwarded to the same view.
     */
    fun unsubscribe() {
        getCardUseCase?.unsubscribe()
        contentAnalyticsUseCase?.unsubscribe()
        deleteCardUseCase?.unsubscribe()
        promoteCardUseCase?.unsubscribe()
        unPromoteCardUseCase?.unsubscribe()
        cardStartedUseCase?.unsubscribe()
        markUserContentCompletionsUseCase?.unsubscribe()
        publishPathwayUseCase?.unsubscribe()
        getPathwayDetailUseCase?.unsubscribe()
        getJourneySectionDetailUseCase?.unsubscribe()
        bookmarkCardUseCase?.unsubscribe()
        unBookmarkCardUseCase?.unsubscribe()
        likeCardUseCase?.unsubscribe()
        unLikeCardUseCase?.unsubscribe()
        offlineContentUseCase?.unsubscribe()
        markUserContentInCompletionsUseCase?.unsubscribe()
        dismissAssignmentUseCase?.unsubscribe()
        getSubCardUseCase?.unsubscribe()
        journeyPathwayAnalyticsUseCase?.unsubscribe()
    }



    /**
     * A null card or null id does nothing. Integer.valueOf throws NumberFormatException for a
     * non-numeric id such as "abc", and nothing here catches it.
     */
    fun dismissAssignment(card: Card?, uid: Int) {
        card?.id?.let { Integer.valueOf(it) }?.let { cardId ->
            dismissAssignmentUseCase?.execute(DismissAssignmentSubscriber(card), cardId, uid)
        }
    }

    /**
     * Only builds the request. The Single is returned unsubscribed, so nothing is sent until the
     * caller subscribes. It returns null when the matching use case is absent.
     */
    fun toggleBookmark(isBookmark: Boolean, cardId: String?, cardType: String?): Single<*>? {
        return if (isBookmark) {
            bookmarkCardUseCase?.buildUseCaseSingle(cardId, cardType)
        } else {
            unBookmarkCardUseCase?.buildUseCaseSingle(cardId, cardType)
        }
    }

    /**
     * Hands both the like and unlike use cases to the builder along with isLikeRequest as the add
     * flag. No subscriber of this class is created, and only apiRequestCallback is given for
     * reporting.
     */
    fun executeLikeRequest(cardId: String?, cardType: String?, isLikeRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
        LikeAndBookmarkExecute.Builder()
                .likeCard(likeCardUseCase)
                .unLikeCard(unLikeCardUseCase)
                .cardId(cardId)
                .cardType(cardType)
                .apiRequestCallback(apiRequestCallback)
                .isAddRequest(isLikeRequest)
                .build()
                .executeLike()
    }

    fun markAsComplete(userContentCompletion: UserContentCompletion?, isMarkAsCompleteV2: Boolean, contextType: String?, contextId: String?) {
        markUserContentCompletionsUseCase?.execute(GetMarkAsCompleteSubscriber(), userContentCompletion, isMarkAsCompleteV2, contextType, contextId)
    }

    /**
     * card.id is passed on unchecked, and the same card travels with the subscriber so the view
     * gets both the result and the card it belongs to.
     */
    fun markAsIncomplete(card: Card, isMarkAsCompleteV2: Boolean, contextType: String?, contextId: String?) {
        markUserContentInCompletionsUseCase?.execute(GetMarkAsInCompleteSubscriber(card), card.id, isMarkAsCompleteV2, contextType, contextId)
    }

    /**
     * With the defaults the request asks for the first page: limit 10, offset 0. The card goes
     * along with the subscriber so showAnalytics knows which card the data is for.
     */
    fun getJourneyPathwayAnalytics(card: Card?, limit: Int = 10, offset: Int = 0, isPullToRefresh: Boolean = false) {
        journeyPathwayAnalyticsUseCase?.execute(JourneyPathwayAnalyticSubscriber(card), card?.id, limit, offset)
    }

    fun getCard(cardId: String, pullToRefresh: Boolean, uid: Int) {
        getCardUseCase?.loadCard(GetCardSubscriber(cardId), cardId, pullToRefresh, uid, null)
    }

    /**
     * The card request itself, for a caller that subscribes on its own (always fetched remotely).
     */
    fun fetchCard(cardId: String): Single<*>? {
        // No subscriber is attached here, unlike getCard. It passes the fixed arguments true, 0
        // and null and returns the Single for the caller to subscribe to.
        return getCardUseCase?.getCard(cardId, true, 0, null)
    }

    /**
     * The result goes to the given callback through OfflineContentStatusSubscriber, not to
     * fragmentView. A null callback means the result is discarded.
     */
    fun getOfflineContentStatus(cardId: String?, uid: Int, callback: ApiCallback<Int>?) {
        offlineContentUseCase?.getOfflineContentStatus(OfflineContentStatusSubscriber(callback), cardId, uid)
    }

    /**
     * Each call creates its own subscriber holding journeySectionId, so the view can tell which
     * section a page belongs to even if several requests overlap.
     */
    fun getJourneySectionCards(journeyId: String, journeySectionId: String, offset: Int, limit: Int, isStandAlonePage: Boolean) {
        getJourneySectionDetailUseCase?.execute(JourneySectionCardsSubscriber(journeySectionId), journeyId, journeySectionId, offset, limit, isStandAlonePage)
    }

    fun getSubCard(cardId: String, pullToRefresh: Boolean, uid: Int) {
        getSubCardUseCase?.loadCard(GetSubCardSubscriber(cardId), cardId, pullToRefresh, uid, null)
    }

    /**
     * Always passes false for the database flag, unlike deleteCard. A success shows the message
     * supplied by the caller.
     */
    fun deletePathwayCard(cardId: String, uid: Int, deletedSuccessfulMessage: String?) {
        deleteCardUseCase?.executeDeleteCard(PathwayDeleteCardSubscriber(deletedSuccessfulMessage), cardId, uid, false)
    }

    /**
     * A null id sends no request. The non-null id is kept in the subscriber so navigation can
     * target it once the start is confirmed.
     */
    fun markCardStarted(cardId: String?) {
        if (cardId != null) {
            cardStartedUseCase?.loadCardStarted(CardStaredSubscriber(cardId), cardId)
        }
    }

    fun promoteCard(card: Card?) {
        if (card != null) {
            promoteCardUseCase?.execute(PromoteCardSubscriber(card), card.id)
        }
    }

    fun publishPathway(cardId: String?): Single<*>? {
        return publishPathwayUseCase?.buildUseCaseSingle(cardId)
    }

    fun trackCardView(cardId: String?, cardType: String?) {
        contentAnalyticsUseCase?.execute(CardViewStatusSubscriber(), cardId, cardType)
    }

    fun setView(view: JourneyDetailV2FragmentView) {
        fragmentView = view
    }

    fun unPromoteCard(card: Card?) {
        if (card != null) {
            unPromoteCardUseCase?.subscribeUnPromoteCard(UnPromoteCardSubscriber(card), card.id)
        }
    }

    /**
     * Success only hides progress. Failure logs the error when enableFlag is on and shows its
     * message through showProgressError.
     */
    inner class DeleteCardSubscriber : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult?) {
            fragmentView?.hideProgress()
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag)
                Timber.e("deleteCardSubscriber onError ==>> ${e.message}")
            fragmentView?.showProgressError(e.message)
        }
    }

    /**
     * On failure the error is only logged, and only when enableFlag is on. The view is not told,
     * so no analytics appear.
     */
    inner class JourneyPathwayAnalyticSubscriber(var card: Card?) : SingleSubscriber<PathwayJourneyAnalyticsDetail>() {
        override fun onSuccess(contentAnalytics: PathwayJourneyAnalyticsDetail?) {
            fragmentView?.showAnalytics(card, contentAnalytics)
        }

        override fun onError(e: Throwable?) {
            if (EdDataConstant.enableFlag)
                Timber.e("JourneyPathwayAnalyticSubscriber On Error ==>> ${e?.message}")
        }
    }

    /**
     * A null result is skipped by the isNotNull check, so the view is updated only for a real
     * MarkAsComplete. Errors are shown through showAnalyticsError.
     */
    inner class GetMarkAsCompleteSubscriber : SingleSubscriber<MarkAsComplete>() {
        override fun onSuccess(markAsComplete: MarkAsComplete?) {
            if (isNotNull(markAsComplete))
                fragmentView?.showMarkAsComplete(markAsComplete)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception in GetMarkAsCompleteSubscriber: $e")
            fragmentView?.showAnalyticsError(e.message)
        }
    }

    /**
     * The returned count is not read. Success calls showEmptyState, and failure is only logged.
     */
    inner class CardViewStatusSubscriber : SingleSubscriber<ContentAnalyticCount>() {
        override fun onSuccess(contentAnalyticCount: ContentAnalyticCount?) {
            fragmentView?.showEmptyState()
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception in CardViewStatusSubscriber: ${e.message}")
        }
    }

    /**
     * cardId is kept so that a failed load can still be reported against the card that was
     * requested.
     */
    inner class GetCardSubscriber(cardId: String?) : SingleSubscriber<Card>() {
        var cardId: String? = cardId

        override fun onSuccess(card: Card?) {
            fragmentView?.showCardInfo(card)
        }

        /**
         * Instead of a separate error call, a placeholder Card is built and sent through the same
         * showCardInfo. For example, if id "42" fails with "timeout", the view receives a Card
         * with id "42" and errorMessage "timeout".
         */
        override fun onError(error: Throwable?) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception in GetCardSubscriber: ${error?.message}")
            fragmentView?.let { fView ->
                val card = Card()
                card.id = cardId
                card.errorMessage = error?.message
                fView.showCardInfo(card)
            }
        }
    }

    /**
     * The success path goes to showJourneyCard. The error path builds a placeholder card carrying
     * cardId and the error message, then passes it to showCardInfo.
     */
    inner class GetSubCardSubscriber(cardId: String?) : SingleSubscriber<Card>() {
        var cardId: String? = cardId

        override fun onSuccess(card: Card?) {
            fragmentView?.showJourneyCard(card)
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception in GetCardSubscriber: ${error?.message}")
            fragmentView?.let { fView ->
                val card = Card()
                card.id = cardId
                card.errorMessage = error?.message
                fView.showCardInfo(card)
            }
        }
    }

    /**
     * Keeps the card that was marked incomplete so showCompletion can pair the result with it.
     * Errors go to showCompletionError.
     */
    inner class GetMarkAsInCompleteSubscriber(var card: Card?) : SingleSubscriber<MarkAsComplete>() {
        override fun onSuccess(markAsComplete: MarkAsComplete?) {
            fragmentView?.showCompletion(markAsComplete, card)
        }

        override fun onError(e: Throwable) {
            fragmentView?.showCompletionError(e.message)
        }
    }

    /**
     * Stores the message supplied by the caller at request time. Success shows that message
     * unchanged and ignores the ResponseResult.
     */
    inner class PathwayDeleteCardSubscriber(deletedSuccessfulMessage: String?) : SingleSubscriber<ResponseResult>() {
        var successMessage: String? = deletedSuccessfulMessage

        override fun onSuccess(responseResult: ResponseResult?) {
            fragmentView?.showMessage(successMessage)
        }

        override fun onError(e: Throwable) {
            fragmentView?.hideEmptyState()
        }
    }

    /**
     * The true flag in showCardStatus marks the card as promoted. UnPromoteCardSubscriber sends
     * false for the same card. Failures in both go to showSectionError.
     */
    inner class PromoteCardSubscriber(var card: Card?) : SingleSubscriber<ResponseResult>() {

        override fun onSuccess(responseResult: ResponseResult?) {
            if (EdDataConstant.enableFlag)
                Timber.d("PromoteCardSubscriber onSuccess")
            fragmentView?.showCardStatus(card, true)

        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag)
                Timber.e("PromoteCardSubscriber onError ==>> ${e.message}")
            fragmentView?.showSectionError(e.message)
        }
    }

    inner class UnPromoteCardSubscriber(var card: Card?) : SingleSubscriber<ResponseResult>() {

        override fun onSuccess(responseResult: ResponseResult?) {
            if (EdDataConstant.enableFlag)
                Timber.d("UnPromoteCardSubscriber onSuccess")
            fragmentView?.showCardStatus(card, false)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag)
                Timber.e("UnPromoteCardSubscriber onError ==>> ${e.message}")
            fragmentView?.showSectionError(e.message)
        }

    }

    /**
     * onSuccess navigates only when status is true. A null or false status does nothing, and
     * failures show the error message.
     */
    inner class CardStaredSubscriber(mCardId: String) : SingleSubscriber<Boolean>() {
        private var cardId: String = mCardId
        override fun onSuccess(status: Boolean?) {
            status?.let {
                if (status) {
                    fragmentView?.navigateToCard(cardId)
                }
            }
        }

        override fun onError(error: Throwable) {
            if (EdDataConstant.enableFlag)
                Timber.e("inside onError() of CardStaredSubscriber ==> Error ${error.message} ")
            fragmentView?.showInfoMessage(error.message)
        }
    }

    /**
     * Passes the stored sectionId together with the page of cards, so the view can place the
     * results in the right section. Errors are forwarded whole through showError.
     */
    inner class JourneySectionCardsSubscriber(mSectionId: String?) : SingleSubscriber<CardInnerModel>() {
        var sectionId: String? = mSectionId
        override fun onSuccess(cardInnerModel: CardInnerModel?) {
            fragmentView?.showSectionDetail(sectionId,cardInnerModel)
        }

        override fun onError(error: Throwable) {
            fragmentView?.showError(error)
        }
    }

    /**
     * Sets isAssigned to false on the same Card object given to dismissAssignment, so every holder
     * of that instance sees the change. The view is then redrawn with showCardDetail.
     */
    inner class DismissAssignmentSubscriber(val card: Card?) : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult?) {
            card?.isAssigned = false
            fragmentView?.showCardDetail(card)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception in DismissAssignmentSubscriber: ${e.message}")
            fragmentView?.showNetworkError(e.message)
        }
    }

    /**
     * Both outcomes go only to the callback. An error is reported as onFailure with null as its
     * first argument and the Throwable as its second.
     */
    inner class OfflineContentStatusSubscriber(apiCallback: ApiCallback<Int>?) : SingleSubscriber<Int>() {
        /**
         * Property initializers and init blocks run in source order. callback is first set to null
         * and then replaced by apiCallback in the init below. Moving that init above this line
         * would let the null initializer overwrite the callback.
         */
        private var callback: ApiCallback<Int>? = null

        override fun onSuccess(downloadStatus: Int?) {
            callback?.onSuccess(downloadStatus)
        }

        override fun onError(error: Throwable) {
            callback?.onFailure(null, error)
        }

        init {
            callback = apiCallback
        }
    }
}
