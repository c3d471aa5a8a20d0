/*
 * Links two use cases to a single attached view. Each load call first shows loading, then hands
 * its use case a subscriber that hides loading and passes the result or error to the view.
 * attachView must run before a load, since every view call is null-safe and is skipped while no
 * view is set. The inner subscriber classes reach the presenter's view field directly. unsubscribe
 * cancels both use cases, while start and stop do nothing.
 */
package com.galvatro.feature.journeyConsumptionV2

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.detailedcard.interactor.GetCard
import com.galvatro.domain.feature.journey.interactor.GetJourneySectionDetailUseCase
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardInnerModel
import javax.inject.Inject
import rx.SingleSubscriber
import timber.log.Timber

class JourneyConsumptionV2Presenter @Inject constructor(
    private val getCardUseCase: GetCard?,
    private val journeySectionDetailUseCase: GetJourneySectionDetailUseCase?
) {

    /**
     * Null until attachView is called; while it is null, loading and result callbacks are dropped.
     */
    private var view: JourneyConsumptionV2FragmentView? = null

    fun start() {}

    fun stop() {}

    fun unsubscribe() {
        getCardUseCase?.unsubscribe()
        journeySectionDetailUseCase?.unsubscribe()
    }

    fun loadCard(cardId: String, pullToRefresh: Boolean, uid: Int) {
        view?.showLoading()
        // The subscriber keeps cardId so a failure can still be reported against the card that was
        // requested.
        getCardUseCase?.loadCard(GetCardSubscriber(cardId), cardId, pullToRefresh, uid, null)
    }

    fun loadJourneySectionCards(
        journeyId: String,
        journeySectionId: String,
        offset: Int,
        limit: Int,
        isStandAlonePage: Boolean
    ) {
        view?.showLoading()
        // The section id goes to both the subscriber and the use case, so the result reaches the
        // view tagged with the section it belongs to.
        journeySectionDetailUseCase?.execute(
            JourneySectionCardsSubscriber(journeySectionId), journeyId,
            journeySectionId, offset, limit, isStandAlonePage
        )
    }

    fun attachView(view: JourneyConsumptionV2FragmentView) {
        this.view = view
    }

    inner class GetCardSubscriber(private var cardId: String?) :
        SingleSubscriber<Card?>() {

        override fun onSuccess(card: Card?) {
            view?.hideLoading()
            view?.showCard(card)
        }

        override fun onError(error: Throwable?) {
            // Logs only when EdDataConstant.enableFlag is true; the view is updated either way.
            if (EdDataConstant.enableFlag) Timber.e("Exception in GetCardSubscriber: ${error?.message}")
            view?.hideLoading()
            view?.let {
                // Report the failure as a card carrying the error message
                val card = Card()
                // Uses the id given to loadCard, so a failed loadCard("c1", ...) gives the view a
                // card with id "c1" and the error's message, which is null if the error or its
                // message is null.
                card.id = getCardId()
                card.errorMessage = error?.message
                it.showCard(card)
            }
        }

        fun getCardId(): String? {
            return cardId
        }

        fun setCardId(cardId: String?) {
            this.cardId = cardId
        }
    }

    inner class JourneySectionCardsSubscriber(
        mSectionId: String?
    ) :
        SingleSubscriber<CardInnerModel?>() {
        /**
         * Holds the journey section id; onSuccess hands it to showSectionDetail as sectionId.
         */
        private var sectionId: String? = mSectionId

        override fun onSuccess(cardInnerModel: CardInnerModel?) {
            view?.hideLoading()
            view?.showSectionDetail(sectionId, cardInnerModel)
        }

        /**
         * Section failures go to showError as the raw Throwable, rather than being wrapped in a
         * model as card failures are.
         */
        override fun onError(error: Throwable) {
            view?.hideLoading()
            view?.showError(error)
        }

        fun getSectionId(): String? {
            return sectionId
        }

        fun setSectionId(sectionId: String?) {
            this.sectionId = sectionId
        }
    }

}
