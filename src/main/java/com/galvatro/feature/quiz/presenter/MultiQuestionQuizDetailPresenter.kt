/*
 * Presenter for the quiz card's detail screen that layers a report download on the shared
 * card-detail presenter. bindView must run first: it attaches the view to the base class and keeps
 * a quiz-typed reference that the download callbacks report to. downloadReport starts the use case
 * with a DownloadReportSubscriber, which hides the loading state on either outcome and then shows
 * the result's message or the error. dispose stops the base class's use cases and then the four
 * held here.
 */
package com.galvatro.feature.quiz.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.ContentAnalytic.interactor.JourneyPathwayAnalyticsUseCase
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase
import com.galvatro.domain.feature.card.interactor.DownloadReportUseCase
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions
import com.galvatro.domain.feature.card.interactor.PostContentRating
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase
import com.galvatro.domain.feature.detailedcard.interactor.CardStartedUseCase
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase
import com.galvatro.domain.feature.detailedcard.interactor.GetCard
import com.galvatro.domain.feature.user.interactor.DeleteCard
import com.galvatro.domain.feature.user.interactor.GetCardSubscriptionUseCase
import com.galvatro.domain.model.ResponseResult
import com.galvatro.feature.card.presenter.CardDetailBasePresenter
import com.galvatro.feature.quiz.view.MultiQuestionQuizDetailView
import javax.inject.Inject
import rx.SingleSubscriber
import timber.log.Timber

/**
 * The multi-question quiz card's detail: the common card actions of [CardDetailBasePresenter]
 * plus the quiz report download. The rating and completion use cases are held so that dispose
 * ends them with the rest.
 */
class MultiQuestionQuizDetailPresenter @Inject constructor(
    getCardUseCase: GetCard?,
    contentAnalyticsUseCase: ContentAnalyticsUseCase?,
    deleteCardUseCase: DeleteCard?,
    private val postContentRating: PostContentRating?,
    promoteCardUseCase: PromoteCardUseCase?,
    unPromoteCardUseCase: UnPromoteCardUseCase?,
    cardStartedUseCase: CardStartedUseCase?,
    dismissAssignmentUseCase: DismissAssignmentUseCase?,
    private val markUserContentInCompletions: MarkUserContentInCompletions?,
    private val markUserContentCompletions: MarkUserContentCompletions?,
    private val downloadReportUseCase: DownloadReportUseCase?,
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
     * Set only by bindView; while it is null, every quiz-specific callback below does nothing.
     */
    private var quizView: MultiQuestionQuizDetailView? = null

    override fun dispose() {
        // The base use cases are stopped first; the four below are unsubscribed after, and each
        // one that was not injected is skipped.
        super.dispose()
        postContentRating?.unsubscribe()
        markUserContentInCompletions?.unsubscribe()
        markUserContentCompletions?.unsubscribe()
        downloadReportUseCase?.unsubscribe()
    }

    fun bindView(view: MultiQuestionQuizDetailView) {
        super.attachView(view)
        this.quizView = view
    }

    /**
     * A null quizId does nothing.
     */
    fun downloadReport(quizId: String?) {
        // A non-null id shows loading before the request starts, so each path in
        // DownloadReportSubscriber has to hide it again.
        quizId?.let {
            quizView?.showLoading()
            downloadReportUseCase?.execute(DownloadReportSubscriber(), it)
        }
    }

    /**
     * Typed for a nullable result, so onSuccess accepts a null ResponseResult.
     */
    inner class DownloadReportSubscriber : SingleSubscriber<ResponseResult?>() {
        override fun onSuccess(responseResult: ResponseResult?) {
            quizView?.hideLoading()
            // A null result, or a result with no message, passes null to the view.
            quizView?.showSuccessMessage(responseResult?.message)
        }

        override fun onError(error: Throwable?) {
            quizView?.hideLoading()
            quizView?.showLoadError(error)
            // The error is logged only when EdDataConstant.enableFlag is set; the view is told in
            // either case.
            if (EdDataConstant.enableFlag) {
                Timber.e("DownloadReportSubscriber onError ==>> %s", error?.message)
            }
        }
    }
}
