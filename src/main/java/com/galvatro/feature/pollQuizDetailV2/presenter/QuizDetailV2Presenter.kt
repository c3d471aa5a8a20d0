/*
 * Submits quiz answers and downloads a quiz report for the quiz detail view, on top of the shared
 * card-detail behaviour of CardDetailBasePresenter. Both actions show loading and then run their
 * use case with a fresh inner subscriber. Each subscriber hides loading before reporting success
 * or failure through quizView. quizView stays null until bindView and silently drops calls until
 * then.
 */
package com.galvatro.feature.pollQuizDetailV2.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.ContentAnalytic.interactor.JourneyPathwayAnalyticsUseCase
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase
import com.galvatro.domain.feature.card.interactor.DownloadReportUseCase
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase
import com.galvatro.domain.feature.card.interactor.SubmitQuizUseCase
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase
import com.galvatro.domain.feature.detailedcard.interactor.CardStartedUseCase
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase
import com.galvatro.domain.feature.detailedcard.interactor.GetCard
import com.galvatro.domain.feature.user.interactor.DeleteCard
import com.galvatro.domain.feature.user.interactor.GetCardSubscriptionUseCase
import com.galvatro.domain.model.MultiQuizCard
import com.galvatro.domain.model.ResponseResult
import com.galvatro.feature.card.presenter.CardDetailBasePresenter
import com.galvatro.feature.pollQuizDetailV2.QuizDetailV2View

import javax.inject.Inject

import rx.SingleSubscriber

import timber.log.Timber

class QuizDetailV2Presenter @Inject constructor(
    mSubmitQuizUseCase: SubmitQuizUseCase?,
    mDownloadReportUseCase: DownloadReportUseCase?,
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

    private var quizView: QuizDetailV2View? = null
    private val submitQuizUseCase: SubmitQuizUseCase? = mSubmitQuizUseCase
    private val downloadReportUseCase: DownloadReportUseCase? = mDownloadReportUseCase

    /**
     * Neither quiz use case is passed to the base constructor, so this override must unsubscribe
     * both after the base cleanup.
     */
    override fun dispose() {
        super.dispose()
        submitQuizUseCase?.unsubscribe()
        downloadReportUseCase?.unsubscribe()
    }

    /**
     * Here the base view is attached before quizView is stored, which is the reverse of the order
     * in the poll presenter.
     */
    fun bindView(view: QuizDetailV2View) {
        super.attachView(view)
        this.quizView = view
    }

    /**
     * submittedAnswers is forwarded unchanged as a map from Int keys to lists of Int, and an empty
     * map is not rejected here.
     */
    fun submitQuiz(
        cardId: String,
        submittedAnswers: Map<Int, List<Int>>,
        isMarkAsCompleteV2: Boolean,
        contextType: String?,
        contextId: String?
    ) {
        quizView?.showLoading()
        submitQuizUseCase?.execute(QuizSubmissionSubscriber(), cardId, submittedAnswers, isMarkAsCompleteV2, contextType, contextId)
    }

    fun downloadReport(quizId: String?) {
        // A null quizId makes this call a no-op: no loading indicator is shown and no request
        // starts.
        quizId?.let {
            quizView?.showLoading()
            downloadReportUseCase?.execute(DownloadReportSubscriber(), it)
        }
    }

    override fun onStart() {}

    override fun onStop() {}

    inner class QuizSubmissionSubscriber : SingleSubscriber<MultiQuizCard?>() {
        override fun onSuccess(multiQuizCard: MultiQuizCard?) {
            // Loading is hidden before either branch, so neither the shown card nor the failure
            // state appears under a spinner.
            quizView?.hideLoading()
            multiQuizCard?.let {
                quizView?.showMultiQuizCard(it)
            } ?: run {
                quizView?.onSubmitQuizFailed()
            }
        }

        /**
         * A failure ends in the same onSubmitQuizFailed state as a null success. The error is only
         * logged, and only when enableFlag is set.
         */
        override fun onError(error: Throwable?) {
            quizView?.hideLoading()
            if (EdDataConstant.enableFlag) {
                Timber.e("onError() inside QuizSubmittedSubscriber ==> Error : " + error?.message)
            }
            quizView?.onSubmitQuizFailed()
        }
    }

    inner class DownloadReportSubscriber : SingleSubscriber<ResponseResult?>() {
        override fun onSuccess(responseResult: ResponseResult?) {
            quizView?.hideLoading()
            // A null result only hides loading, so the view gets neither the downloaded callback
            // nor an error.
            responseResult?.let {
                quizView?.onReportDownloaded()
            }
        }

        override fun onError(e: Throwable?) {
            quizView?.hideLoading()
            // Unlike quiz submission, a download error is shown to the user with its message, and
            // that message may be null when the Throwable has none.
            quizView?.showReportDownloadError(e?.message)
            // Logging runs after the view has been updated, and only when enableFlag is set.
            if (EdDataConstant.enableFlag) {
                Timber.e("Error inside DownloadReportSubscriber() ==> Error : " + e?.message)
            }
        }
    }
}
