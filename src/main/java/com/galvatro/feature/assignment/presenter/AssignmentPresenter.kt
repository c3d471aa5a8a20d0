package com.galvatro.feature.assignment.presenter

import android.content.Context
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.exception.DefaultErrorBundle
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.ResponseResult
import com.galvatro.exception.ErrorMessageFactory
import com.galvatro.feature.assignment.view.AssignmentView
import javax.inject.Inject
import rx.SingleSubscriber
import timber.log.Timber

/**
 * Dismisses a card assigned to the user (removes the assignment) and tells the attached view: the
 * card on success, a readable message on failure.
 */
class AssignmentPresenter @Inject constructor(
    private val dismissAssignmentUseCase: DismissAssignmentUseCase?
) {

    private var view: AssignmentView? = null

    fun attachView(view: AssignmentView) {
        this.view = view
    }

    /**
     * Drops the view and stops a dismissal still running.
     */
    fun detachView() {
        dismissAssignmentUseCase?.unsubscribe()
        view = null
    }

    /**
     * A card without a numeric id is not sent.
     */
    fun dismissAssignment(card: Card?, uid: Int, context: Context?) {
        val cardId = card?.id?.toString()?.toIntOrNull() ?: return
        dismissAssignmentUseCase?.execute(DismissAssignmentSubscriber(card, context), cardId, uid)
    }

    inner class DismissAssignmentSubscriber(private val card: Card, private val context: Context?) : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult?) {
            if (EdDataConstant.enableFlag) {
                Timber.d("DismissAssignmentSubscriber onSuccess")
            }
            view?.showCard(card)
        }

        override fun onError(error: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("DismissAssignmentSubscriber onError ==>> %s", error.message)
            }
            view?.showError(ErrorMessageFactory.create(context, DefaultErrorBundle(error as? Exception ?: Exception(error)).exception))
        }
    }
}
