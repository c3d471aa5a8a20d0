/*
 * Drives the card detail screen by turning each action into one use case call, each given a new
 * inner SingleSubscriber that reports the outcome to the shared commonView. A request goes from a
 * public method into its use case, then into the matching subscriber's onSuccess or onError, which
 * picks the view callback. commonView is set only by attachView and is read when a callback fires,
 * so results that arrive before attachView are dropped without notice. The class is open so
 * subclasses can extend attachView, onStart, onStop and dispose, and dispose should run when the
 * screen goes away.
 */
package com.galvatro.feature.card.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.ContentAnalytic.interactor.JourneyPathwayAnalyticsUseCase
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase
import com.galvatro.domain.feature.detailedcard.interactor.CardStartedUseCase
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase
import com.galvatro.domain.feature.detailedcard.interactor.GetCard
import com.galvatro.domain.feature.user.interactor.DeleteCard
import com.galvatro.domain.feature.user.interactor.GetCardSubscriptionUseCase
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardSubscription
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail
import com.galvatro.domain.model.ContentAnalyticCount
import com.galvatro.domain.model.ResponseResult
import com.galvatro.feature.card.CardDetailCommonView
import rx.SingleSubscriber
import timber.log.Timber
import javax.inject.Inject

/**
 * Seven of the use cases are nullable. When one is null, every method that uses it returns without
 * making a request, and no view callback follows.
 */
open class CardDetailBasePresenter
@Inject
constructor(
        private val getCardUseCase: GetCard?,
        private val contentAnalyticsUseCase: ContentAnalyticsUseCase?,
        private val deleteCardUseCase: DeleteCard?,
        private val promoteCardUseCase: PromoteCardUseCase?,
        private val unPromoteCardUseCase: UnPromoteCardUseCase?,
        private val cardStartedUseCase: CardStartedUseCase?,
        private val dismissAssignmentUseCase: DismissAssignmentUseCase?,
        private val journeyPathwayAnalyticsUseCase: JourneyPathwayAnalyticsUseCase,
        private val getCardSubscriptionUseCase: GetCardSubscriptionUseCase) {

    // Nothing in this class clears it. Each subscriber reads it when its callback fires, not when
    // the request is made, so attaching a new view sends the results of requests already in flight
    // to that new view.
    private var commonView: CardDetailCommonView? = null

    fun deleteCard(cardId: String, uid: Int, isFromDatabase: Boolean) {
        // On success DeleteCardSubscriber calls onLikeSuccess. On failure it calls
        // onDeleteStarted.
        deleteCardUseCase?.executeDeleteCard(DeleteCardSubscriber(),
                cardId, uid, isFromDatabase)
    }

    // This unsubscribes every use case, including journeyPathwayAnalyticsUseCase and
    // getCardSubscriptionUseCase.
    open fun dispose() {
        getCardUseCase?.unsubscribe()
        contentAnalyticsUseCase?.unsubscribe()
        deleteCardUseCase?.unsubscribe()
        promoteCardUseCase?.unsubscribe()
        unPromoteCardUseCase?.unsubscribe()
        cardStartedUseCase?.unsubscribe()
        dismissAssignmentUseCase?.unsubscribe()
        journeyPathwayAnalyticsUseCase.unsubscribe()
        getCardSubscriptionUseCase.unsubscribe()
    }

    // A null card makes no request. On success the subscriber sets isAssigned to false on this
    // same Card object, so any other holder of that reference sees the change.
    fun dismissAssignment(card: Card?, uid: Int) {
        card?.apply {
            dismissAssignmentUseCase?.execute(DismissAssignmentSubscriber(card),
                    Integer.valueOf(this.id), uid)
        }
    }

    /**
     * @param limit defaults to 10
     * @param offset defaults to 0
     * @param isPullToRefresh defaults to false; not passed on to the request
     */
    fun executePathwayJourneyAnalyticsRequest(card: Card?, limit: Int = 10, offset: Int = 0, isPullToRefresh: Boolean = false) {
        // card?.id means a null card still sends a request, with a null id. The card, even when
        // null, is kept by the subscriber and handed back to the view together with the analytics.
        journeyPathwayAnalyticsUseCase.execute(JourneyPathwayAnalyticSubscriber(card), card?.id, limit, offset)
    }

    // A null cardId skips the request. This passes null in the slot where getCardWithLanguage
    // passes languageCode, and both methods report through GetCardSubscriber.
    fun getCard(cardId: String?, pullToRefresh: Boolean, uid: Int) {
        cardId?.let {
            getCardUseCase?.loadCard(GetCardSubscriber(),
                    cardId, pullToRefresh, uid, null)
        }
    }

    fun getCardWithLanguage(cardId: String?, pullToRefresh: Boolean, uid: Int, languageCode:String?) {
        cardId?.let {
            getCardUseCase?.loadCard(GetCardSubscriber(),
                    cardId, pullToRefresh, uid, languageCode)
        }
    }

    fun getCardSubscription( cardId: String){
        // This use case is non-null, so a request is always sent. The result goes to
        // showSubscription, and an error goes to showSubscribeError with its message, which may be
        // null.
        getCardSubscriptionUseCase.execute(cardId, GetCardSubscriptionSubscriber())
    }

    fun markCardStarted(cardId: String?) {
        cardId?.let {
            // The id is kept by the subscriber because the Boolean result does not say which card
            // it belongs to. Errors are only logged.
            cardStartedUseCase?.loadCardStarted(CardStaredSubscriber(cardId), cardId)
        }
    }

    fun promoteCard(card: Card?) {
        card?.let {
            // promoteCard and unPromoteCard both call showOfficialCard on success, passing true
            // here and false for unpromote. On failure both call onSubscribeStarted.
            promoteCardUseCase?.execute(PromoteCardSubscriber(card), card.id)
        }
    }

    fun trackCardView(cardId: String?, cardType: String?) {
        // cardId and cardType may be null and are passed on as they are. Success only triggers
        // onShareStarted, and the returned count is not used.
        contentAnalyticsUseCase?.execute(CardViewStatusSubscriber(),
                cardId, cardType)
    }

    open fun attachView(view: CardDetailCommonView) {
        commonView = view
    }

    open fun onStart() {
    }

    open fun onStop() {
    }

    fun unPromoteCard(card: Card?) {
        card?.let {
            unPromoteCardUseCase?.subscribeUnPromoteCard(UnPromoteCardSubscriber(card), card.id)
        }
    }

    inner class GetCardSubscriber : SingleSubscriber<Card>() {

        override fun onSuccess(card: Card?) {
            // The card may be null and is passed on unchanged.
            commonView?.showCardDetails(card)
        }

        override fun onError(error: Throwable?) {
            // Every subscriber here logs only when EdDataConstant.enableFlag is true. The view
            // calls that follow a log run whatever the flag is.
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception in GetCardSubscriber: ${error?.message}")
            }
            // The view is called on failure too, so it hears back whether or not the load worked.
            commonView?.onSubscribeSuccess()
        }

    }

    inner class GetCardSubscriptionSubscriber : SingleSubscriber<CardSubscription>() {
        override fun onSuccess(cardSubscription: CardSubscription?) {
            commonView?.showSubscription(cardSubscription)
        }

        override fun onError(error: Throwable) {
            if ( EdDataConstant.enableFlag)
                Timber.e("inside onError() of CardStaredSubscriber ==> Error ${error.message} ")
            commonView?.showSubscribeError(error.message)
        }

    }

    inner class CardViewStatusSubscriber : SingleSubscriber<ContentAnalyticCount>() {

        override fun onSuccess(contentAnalyticCount: ContentAnalyticCount?) {
            commonView?.onShareStarted()
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception in CardViewStatusSubscriber: ${e.message}")
            }
        }

    }

    inner class DeleteCardSubscriber : SingleSubscriber<ResponseResult>() {

        override fun onSuccess(responseResult: ResponseResult?) {
            commonView?.onLikeSuccess()
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("deleteCardSubscriber onError ==>> " + e.message)
            }
            commonView?.onDeleteStarted()
        }
    }

    inner class DismissAssignmentSubscriber(val mCard: Card?) : SingleSubscriber<ResponseResult>() {
        override fun onError(e: Throwable?) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception in DismissAssignmentSubscriber: ${e?.message}")
            }
            // The error message may be null and is passed to showDeleteError as it is.
            commonView?.showDeleteError(e?.message)
        }

        override fun onSuccess(responseResult: ResponseResult?) {
            mCard?.isAssigned = false
            commonView?.showCardAuthor(mCard)
        }
    }

    inner class JourneyPathwayAnalyticSubscriber(var card: Card?) : SingleSubscriber<PathwayJourneyAnalyticsDetail>() {
        /**
         * Failures only log, so the view gets no signal that the analytics request failed.
         */
        override fun onError(e: Throwable?) {
            if (EdDataConstant.enableFlag)
                Timber.e("JourneyPathwayAnalyticSubscriber On Error ==>> " + e?.message)
        }

        override fun onSuccess(contentAnalytics: PathwayJourneyAnalyticsDetail?) {
            commonView?.showCardWithAnalytics(card, contentAnalytics)
        }
    }

    inner class PromoteCardSubscriber(var card: Card?) : SingleSubscriber<ResponseResult>() {

        override fun onSuccess(responseResult: ResponseResult?) {
            if (EdDataConstant.enableFlag) {
                Timber.d("PromoteCardSubscriber onSuccess")
            }
            commonView?.showOfficialCard(card, true)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("PromoteCardSubscriber onError ==>> ${e.message}")
            }
            commonView?.onSubscribeStarted()
        }

    }

    inner class UnPromoteCardSubscriber(var card: Card?) : SingleSubscriber<ResponseResult>() {

        override fun onSuccess(responseResult: ResponseResult?) {
            if (EdDataConstant.enableFlag) {
                Timber.d("UnPromoteCardSubscriber onSuccess")
            }
            commonView?.showOfficialCard(card, false)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag)
                Timber.e("UnPromoteCardSubscriber onError ==>> ${e.message}")
            commonView?.onSubscribeStarted()
        }
    }

    inner class CardStaredSubscriber(private val mCardId: String) : SingleSubscriber<Boolean>() {
        /**
         * The status value is ignored, so even false leads to onCardDeleted with the stored id.
         */
        override fun onSuccess(status: Boolean?) {
            commonView?.onCardDeleted(mCardId)
        }

        override fun onError(error: Throwable) {
            if ( EdDataConstant.enableFlag)
                Timber.e("inside onError() of CardStaredSubscriber ==> Error ${error.message} ")
        }
    }


}
