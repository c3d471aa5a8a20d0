/*
 * Turns curate-screen actions into use-case calls and routes each result back to the attached
 * CurateChannelContentView. Each public action creates a fresh SingleSubscriber inner class, which
 * reads the presenter's view only when its result arrives. attachView therefore has to come first;
 * while view is null, results are dropped. Subscribers tied to a card keep that card, so the view
 * learns which card a result belongs to. unsubscribeAll ends pending work on the use cases it
 * lists.
 */
package com.galvatro.feature.curate.view.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.ContentAnalytic.interactor.JourneyPathwayAnalyticsUseCase
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase
import com.galvatro.domain.feature.curate.CurateChannelUseCase
import com.galvatro.domain.feature.user.interactor.DeleteCard
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.BulkChannelCurate
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.ChannelCardsData
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.SubmitCurateContent
import com.galvatro.feature.curate.view.CurateChannelContentView
import javax.inject.Inject
import rx.SingleSubscriber
import timber.log.Timber

/**
 * Only curateChannelUseCase is non-null. Every call through the nullable use cases goes through
 * ?., so it does nothing when that use case was not supplied.
 */
class CurateChannelContentFragmentPresenter @Inject constructor(private var curateChannelUseCase: CurateChannelUseCase,
                                                                private val deleteCardUseCase: DeleteCard?,
                                                                private val promoteCardUseCase: PromoteCardUseCase?,
                                                                private val unPromoteCardUseCase: UnPromoteCardUseCase?,
                                                                private val markAsInCompletionUseCase: MarkUserContentInCompletions?,
                                                                private val journeyPathwayAnalyticsUseCase: JourneyPathwayAnalyticsUseCase?) {
    /**
     * Subscribers read this at callback time, not at request time, so replacing or clearing it
     * changes who receives results still pending.
     */
    var view: CurateChannelContentView? = null

    fun start() {

    }

    fun stop() {

    }

    fun unsubscribeAll() {
        curateChannelUseCase.unsubscribe()
        deleteCardUseCase?.unsubscribe()
        promoteCardUseCase?.unsubscribe()
        unPromoteCardUseCase?.unsubscribe()
        markAsInCompletionUseCase?.unsubscribe()
    }

    fun attachView(curateChannelContentView: CurateChannelContentView) {
        this.view = curateChannelContentView
    }

    fun deleteCard(card: Card?, uid: Int) {
        // Deletion is requested only when both the card and its id are present; otherwise the call
        // returns silently.
        if (null != card && null != card.id) {
            deleteCardUseCase?.executeDeleteCard(DeleteCardSubscriber(), card.id, uid, false)
        }

    }

    /**
     * A null lastCardID is sent as an empty string, so the use case always gets a non-null cursor
     * along with limit and offset.
     */
    fun loadCurateContent(channelId: Int, userPostedContent: Boolean, lastCardID: String?, limit: Int, offset: Int) {
        curateChannelUseCase.fetchChannelCards(CurateChannelContentSubscriber(), channelId, userPostedContent, lastCardID
                ?: "", limit, offset)
    }

    /**
     * With the defaults the request asks for 10 entries from offset 0. A null card sends a null
     * id, and the subscriber still carries that null card.
     */
    fun loadJourneyAnalytics(card: Card?, limit: Int = 10, offset: Int = 0, isPullToRefresh: Boolean = false) {
        journeyPathwayAnalyticsUseCase?.execute(JourneyPathwayAnalyticSubscriber(card), card?.id, limit, offset)
    }

    fun promoteCard(card: Card?) {
        // Nothing is sent for a null card; the subscriber keeps the card so the view can update it
        // when the result arrives.
        card?.let { promoteCardUseCase?.execute(PromoteCardSubscriber(card), card.id) }
    }

    fun unPromoteCard(card: Card?) {
        card?.let { unPromoteCardUseCase?.subscribeUnPromoteCard(UnPromoteCardSubscriber(card), card.id) }
    }

    fun submitCurateContent(channelId: Int, bulkChannelCurate: BulkChannelCurate) {
        curateChannelUseCase.submitCurate(SubmitCurateContentSubscriber(), channelId, bulkChannelCurate)
    }

    fun markAsIncomplete(card: Card?) {
        // Runs only for a card with a non-null id; the call passes true and two nulls, and the
        // subscriber resets the card's completion state on success.
        card?.id?.let { id -> markAsInCompletionUseCase?.execute(MarkAsIncompleteSubscriber(card), id, true, null, null) }
    }

    /**
     * In this and the other subscribers, logging happens only when EdDataConstant.enableFlag is
     * true, while the view update runs either way.
     */
    inner class DeleteCardSubscriber : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult?) {
            view?.showProgress()
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag)
                Timber.e("deleteCardSubscriber onError ==>> %s", e.message)

            view?.hideProgress()
        }


    }

    /**
     * Promote and unpromote share onPromoteCardResult and differ only in its boolean: true after
     * promoting, false after unpromoting. Either failure ends with onCurateFinished rather than an
     * error message.
     */
    inner class PromoteCardSubscriber(var card: Card?) : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult?) {
            if (EdDataConstant.enableFlag)
                Timber.d("PromoteCardSubscriber onSuccess")
            view?.onPromoteCardResult(card, true)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag)
                Timber.e("PromoteCardSubscriber onError ==>> %s", e.message)
            view?.onCurateFinished()
        }
    }

    inner class UnPromoteCardSubscriber(var card: Card?) : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult?) {
            if (EdDataConstant.enableFlag)
                Timber.d("UnPromoteCardSubscriber onSuccess")
            view?.onPromoteCardResult(card, false)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag)
                Timber.e("UnPromoteCardSubscriber onError ==>> %s", e.message)
            view?.onCurateFinished()
        }
    }


    /**
     * On failure the throwable's message, which may be null, is shown through showErrorMessage.
     */
    inner class SubmitCurateContentSubscriber : SingleSubscriber<SubmitCurateContent>() {
        override fun onSuccess(submitCurateContent: SubmitCurateContent?) {
            view?.onCurateContentSubmitted(submitCurateContent)
        }

        override fun onError(e: Throwable) {
            view?.showErrorMessage(e.message)
        }
    }

    inner class CurateChannelContentSubscriber : SingleSubscriber<ChannelCardsData>() {

        /**
         * The loaded page goes straight to showChannelCards, with no null check, so the view must
         * accept a null value.
         */
        override fun onSuccess(channelCardsData: ChannelCardsData?) {
            view?.showChannelCards(channelCardsData)
        }

        override fun onError(e: Throwable) {
            view?.showCurateError(e.message)
        }
    }

    inner class MarkAsIncompleteSubscriber(var card: Card?) : SingleSubscriber<MarkAsComplete?>() {
        override fun onSuccess(t: MarkAsComplete?) {
            // The card's completionState is reset to Assignment.TYPE_INITIALIZED before the view
            // is called, so the view already sees the updated card; t may be null.
            card?.completionState = Assignment.TYPE_INITIALIZED
            view?.onCardMarkedComplete(card, t)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in GetCardCompleteApiSubscriber : %s", e.message)
            view?.showMessage(e.message)
        }

    }

    inner class JourneyPathwayAnalyticSubscriber(var card: Card?) : SingleSubscriber<PathwayJourneyAnalyticsDetail>() {
        override fun onSuccess(t: PathwayJourneyAnalyticsDetail?) {
            // The card captured when the request was made is passed along with the analytics
            // detail, so the view can match the result to its card.
            view?.onCardAnalyticsLoaded(card, t)
        }

        override fun onError(e: Throwable?) {
            if (EdDataConstant.enableFlag)
                Timber.e("JourneyPathwayAnalyticSubscriber On Error ==>> %s", e?.message)
        }

    }


}
