package com.galvatro.feature.quiz.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.interactor.SubmitQuizUseCase
import com.galvatro.domain.model.MultiQuizCard
import com.galvatro.feature.quiz.view.MultiQuestionQuizConsumptionView
import javax.inject.Inject
import rx.SingleSubscriber
import timber.log.Timber

/**
 * Submits the answers of a multi-question quiz (question id to the chosen option ids) and shows
 * the graded quiz that comes back.
 */
class MultiQuestionQuizConsumptionPresenter @Inject constructor(
    private val submitQuizUseCase: SubmitQuizUseCase?
) {
    private var view: MultiQuestionQuizConsumptionView? = null

    fun attachView(view: MultiQuestionQuizConsumptionView) {
        this.view = view
    }

    fun detachView() {
        submitQuizUseCase?.unsubscribe()
        view = null
    }

    /**
     * contextType and contextId name the pathway or journey the quiz is taken in, when it is.
     */
    fun submitQuiz(cardId: String, submittedAnswers: Map<Int, List<Int>>?, isMarkAsCompleteV2: Boolean,
                   contextType: String?, contextId: String?) {
        view?.showLoading()
        submitQuizUseCase?.execute(QuizSubmissionSubscriber(), cardId, submittedAnswers ?: emptyMap(), isMarkAsCompleteV2, contextType, contextId)
    }

    inner class QuizSubmissionSubscriber : SingleSubscriber<MultiQuizCard>() {
        override fun onSuccess(multiQuizCard: MultiQuizCard?) {
            view?.showContent()
            multiQuizCard?.let { view?.showQuiz(it) }
        }

        override fun onError(error: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("onError() inside QuizSubmissionSubscriber ==> Error : " + error.message)
            }
            view?.hideLoading()
            view?.showMessage(error.message ?: "")
        }
    }
}
