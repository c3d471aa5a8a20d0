/*
 * Marks a card complete or incomplete by running one of two injected use cases with a subscriber
 * bound to that card. On success the subscriber sets the card's completionState and copies any
 * returned badge on completion. It then posts an UpdateCardEvent on the default EventBus and
 * reports the status through CleverTapUtil. Failures are only logged, so the card keeps its old
 * state.
 */
package com.galvatro.feature.markAsComplete.view.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.UserContentCompletion
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.kotlinExtensions.isNotNull

import de.greenrobot.event.EventBus

import javax.inject.Inject

import rx.SingleSubscriber

import timber.log.Timber

class MarkAsCompletePresenter @Inject constructor(
    private val mMarkUserContentCompletionsUseCase: MarkUserContentCompletions?,
    private val mMarkUserContentInCompletionsUseCase: MarkUserContentInCompletions?) {

    open fun onStart() {
    }

    open fun onStop() {
    }

    /**
     * Either use case may be null; the ?. calls skip a missing one.
     */
    open fun unsubscribe() {
        mMarkUserContentCompletionsUseCase?.unsubscribe()
        mMarkUserContentInCompletionsUseCase?.unsubscribe()
    }

    /**
     * The card is not touched here; it changes only in the subscriber's onSuccess.
     */
    fun markCardComplete(card: Card, userContentCompletion: UserContentCompletion?, isMarkAsCompleteV2: Boolean, contextType: String?, contextId: String?) {
        mMarkUserContentCompletionsUseCase?.execute(GetCardCompleteApiSubscriber(card), userContentCompletion,
                isMarkAsCompleteV2, contextType, contextId)
    }

    fun markCardIncomplete(card: Card?, isMarkAsCompleteV2: Boolean, contextType: String?, contextId: String?) {
        // A null card yields a null subscriber and a null id, so no handler from this class
        // follows the call.
        mMarkUserContentInCompletionsUseCase?.execute(if (card == null) null else
            GetCardInCompleteApiSubscriber(card),
                card?.id, isMarkAsCompleteV2, contextType, contextId)
    }

    /**
     * Null cards are ignored; the posted event carries the same card instance the subscriber just
     * changed.
     */
    private fun postCardUpdateEvent(card: Card?, cardUpdateState: UpdateCardEvent.CardUpdateState) {
        if (card != null) {
            val updateCardEventAP = UpdateCardEvent()
            updateCardEventAP.card = card
            updateCardEventAP.cardUpdateState = cardUpdateState
            EventBus.getDefault().post(updateCardEventAP)
        }
    }

    /**
     * Inner so it can reach the presenter's private postCardUpdateEvent.
     */
    inner class GetCardCompleteApiSubscriber (var mCard: Card)
        : SingleSubscriber<MarkAsComplete>() {

        override fun onSuccess(markAsComplete: MarkAsComplete?) {
            if (EdDataConstant.enableFlag) {
                if (isNotNull(markAsComplete)) {
                    Timber.d("Card completion request success for card id : %s", markAsComplete?.completableId)
                }
            }
            // Set before posting so the event already carries the completed state.
            mCard.completionState = Assignment.TYPE_COMPLETED
            // A badge is copied only when both the response and its userBadge are non-null;
            // otherwise the earlier badging stays.
            if (isNotNull(markAsComplete) && isNotNull(markAsComplete?.userBadge)) {
                mCard.badging = markAsComplete?.userBadge
            }
            postCardUpdateEvent(mCard, UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT)

            CleverTapUtil.trackCardCompletionStatus(mCard, true)
        }

        /**
         * Logs only when enableFlag is on; the card stays unchanged.
         */
        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in GetCardCompleteApiSubscriber : %s", e.message)
            }
        }
    }

    inner class GetCardInCompleteApiSubscriber (var mCard: Card)
        : SingleSubscriber<MarkAsComplete>() {

        override fun onSuccess(markAsComplete: MarkAsComplete?) {
            if (EdDataConstant.enableFlag) {
                if (isNotNull(markAsComplete)) {
                    Timber.d("Card incompletion request success for card id : %s", markAsComplete?.completableId)
                }
            }
            // Resets to TYPE_INITIALIZED but posts CARD_COMPLETE_EVENT as the completion path
            // does, so only completionState differs between the two.
            mCard.completionState = Assignment.TYPE_INITIALIZED
            postCardUpdateEvent(mCard, UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT)

            CleverTapUtil.trackCardCompletionStatus(mCard, false)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in GetCardInCompleteApiSubscriber : %s", e.message)
            }
        }
    }
}
