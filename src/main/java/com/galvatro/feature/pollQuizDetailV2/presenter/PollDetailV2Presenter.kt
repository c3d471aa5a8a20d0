/*
 * Posts a chosen poll option and reports the outcome to the poll detail view, on top of the shared
 * card-detail behaviour of CardDetailBasePresenter. bindView must come before submitPollOption,
 * because the view reference starts null and every view call is skipped while it is null. A
 * submission shows loading and runs the use case with a fresh subscriber. That subscriber either
 * shows the mark-as-complete result or refreshes the poll on failure, and dispose releases the
 * poll use case.
 */
package com.galvatro.feature.pollQuizDetailV2.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.ContentAnalytic.interactor.JourneyPathwayAnalyticsUseCase
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase
import com.galvatro.domain.feature.card.interactor.PostPollCardOption
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase
import com.galvatro.domain.feature.detailedcard.interactor.CardStartedUseCase
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase
import com.galvatro.domain.feature.detailedcard.interactor.GetCard
import com.galvatro.domain.feature.user.interactor.DeleteCard
import com.galvatro.domain.feature.user.interactor.GetCardSubscriptionUseCase
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.PollOptionResponse
import com.galvatro.feature.card.presenter.CardDetailBasePresenter
import com.galvatro.feature.pollQuizDetailV2.PollDetailV2View

import javax.inject.Inject

import rx.SingleSubscriber

import timber.log.Timber

class PollDetailV2Presenter @Inject constructor(
    mPostPollCardOptionUseCase: PostPollCardOption?,
    getCardUseCase: GetCard?,
    contentAnalyticsUseCase: ContentAnalyticsUseCase?,
    deleteCardUseCase: DeleteCard?,
    promoteCardUseCase: PromoteCardUseCase?,
    unPromoteCardUseCase: UnPromoteCardUseCase?,
    cardStartedUseCase: CardStartedUseCase?,
    dismissAssignmentUseCase: DismissAssignmentUseCase?,
    journeyPathwayAnalyticsUseCase: JourneyPathwayAnalyticsUseCase,
    getCardSubscriptionUseCase: GetCardSubscriptionUseCase
) : CardDetailBasePresenter(
    getCardUseCase,
    contentAnalyticsUseCase,
    deleteCardUseCase,
    promoteCardUseCase,
    unPromoteCardUseCase,
    cardStartedUseCase,
    dismissAssignmentUseCase,
    journeyPathwayAnalyticsUseCase,
    getCardSubscriptionUseCase
) {
    /**
     * Kept apart from the base presenter's view so that poll-specific calls can be made on the
     * concrete type; it is null until bindView runs.
     */
    private var pollView: PollDetailV2View? = null
    private val postPollCardOptionUseCase: PostPollCardOption? = mPostPollCardOptionUseCase

    override fun dispose() {
        super.dispose()
        // The poll use case is not handed to the base constructor, so this override alone must
        // unsubscribe it after the base cleanup.
        postPollCardOptionUseCase?.unsubscribe()
    }

    fun bindView(view: PollDetailV2View) {
        this.pollView = view
        super.attachView(view)
    }

    /**
     * The two context strings may be null and are passed through unchanged, and isMarkAsCompleteV2
     * is forwarded to the use case without being interpreted here.
     */
    fun submitPollOption(
        cardId: String,
        pollOptionResponse: PollOptionResponse,
        isMarkAsCompleteV2: Boolean,
        contextType: String?,
        contextId: String?
    ) {
        pollView?.showLoading()
        postPollCardOptionUseCase?.execute(PostPollOptionSubscriber(), cardId, pollOptionResponse, isMarkAsCompleteV2, contextType, contextId)
    }

    /**
     * Both lifecycle overrides are empty because this presenter has no work tied to start or stop.
     */
    override fun onStart() {}

    override fun onStop() {}

    inner class PostPollOptionSubscriber : SingleSubscriber<MarkAsComplete?>() {
        /**
         * The result may be null and is handed to the view as is, so the view must cope with a
         * null MarkAsComplete.
         */
        override fun onSuccess(markAsComplete: MarkAsComplete?) {
            pollView?.showMarkAsComplete(markAsComplete)
            pollView?.hideLoading()
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception in PostPollOptionSubscriber: " + e.message)
            }
            pollView?.hideLoading()
            // On failure the view is asked to refresh the poll instead of being shown an error
            // message.
            pollView?.refreshPoll()
        }
    }
}
