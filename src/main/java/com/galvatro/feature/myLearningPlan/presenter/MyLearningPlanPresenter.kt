/*
 * Fetches pages of learning-plan assignments, either the general list or the completed list, and
 * passes results to an attached view. attachView must be called first. Until then the view is
 * null, and loading, result and error calls are silently skipped. Each load first cancels any
 * request still running on either use case, so only the newest request reports back. Both requests
 * report through the same GetMLPAssignmentList subscriber, which hides the loading indicator and
 * then shows either the assignments or the error message.
 */
package com.galvatro.feature.myLearningPlan.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.myLearningPlan.interactor.GetMLPAssignmentListUseCase
import com.galvatro.domain.feature.myLearningPlan.interactor.GetMLPCompletedAssignmentListUseCase
import com.galvatro.domain.model.AssignmentCollection
import com.galvatro.feature.myLearningPlan.view.MyLearningPlanView
import com.galvatro.util.CardTypeUtil
import rx.SingleSubscriber
import timber.log.Timber
import javax.inject.Inject

class MyLearningPlanPresenter @Inject constructor(private val mlpAssignmentListUseCase: GetMLPAssignmentListUseCase,
                                                  private val mlpCompletedAssignmentListUseCase: GetMLPCompletedAssignmentListUseCase) {

    /**
     * Set only by attachView and never cleared here, so it stays set until the presenter is
     * discarded.
     */
    private var view: MyLearningPlanView? = null


    fun onStart() {
    }

    fun onStop() {
    }

    /**
     * Cancels both use cases, because either one may hold the in-flight request.
     */
    fun unsubscribeAll() {
        mlpCompletedAssignmentListUseCase.unsubscribe()
        mlpAssignmentListUseCase.unsubscribe()
    }

    fun loadAssignments(limit: Int, offset: Int, pullToRefresh: Boolean, states: ArrayList<String>?, yearFilter: String?, query: String?,
                        orderBy: String?, sortBy: String?, mlpPeriod: String?, assignmentPriorities: ArrayList<String>?,
                        notAllContentType: Boolean, multiAssignmentsFlow: Boolean) {
        // The loading indicator shows only for a fresh first page. Offset 0 without
        // pull-to-refresh shows it, while offset 20, or a pull-to-refresh at offset 0, does not.
        if (offset == 0 && !pullToRefresh) {
            view?.showLoading()
        }

        // Both use cases are cancelled, not just this one, so a late completed-list response
        // cannot overwrite this list.
        mlpCompletedAssignmentListUseCase.unsubscribe()
        mlpAssignmentListUseCase.unsubscribe()
        var cardTypes: java.util.ArrayList<String>? = null
        // When notAllContentType is true, states must be non-null and hold at least one entry,
        // because its first element is read.
        if (notAllContentType) {
            // The list is limited to course card types unless the first state is "completed". In
            // that case, or when notAllContentType is false, cardTypes stays null.
            if ("completed" != states!![0]) {
                cardTypes = CardTypeUtil.getCourseCardTypes()
            }
        }
        mlpAssignmentListUseCase.executeGetMlpAssignmentList(GetMLPAssignmentList(), limit, offset, pullToRefresh, states, yearFilter,
                query, orderBy, sortBy, mlpPeriod, assignmentPriorities, cardTypes, "", "", "", "", "", "",
                "", "", multiAssignmentsFlow)

    }

    fun loadCompletedAssignments(limit: Int, offset: Int, pullToRefresh: Boolean, state: String?, yearFilter: String?,
                                 query: String?, assignmentPriorities: ArrayList<String>?, multiAssignmentsFlow: Boolean) {
        if (offset == 0 && !pullToRefresh) {
            view?.showLoading()
        }
        mlpCompletedAssignmentListUseCase.unsubscribe()
        mlpAssignmentListUseCase.unsubscribe()

        // The completed list is delivered through the same subscriber class, so the view receives
        // both kinds of results through showAssignments.
        mlpCompletedAssignmentListUseCase.execute(GetMLPAssignmentList(), limit, offset, pullToRefresh, state, yearFilter,
                query, assignmentPriorities, null, "", "", "", "", "",
                "", "", "", multiAssignmentsFlow, null, null)
    }

    fun attachView(myLearningPlanView: MyLearningPlanView) {
        view = myLearningPlanView
    }

    /**
     * Inner class so it can reach the presenter's current view. A new instance is created for each
     * request.
     */
    inner class GetMLPAssignmentList : SingleSubscriber<AssignmentCollection>() {
        override fun onSuccess(assignmentCollection: AssignmentCollection?) {
            view?.hideLoading()
            view?.showAssignments(assignmentCollection)
        }

        /**
         * The loading indicator is hidden before the error is shown, so a failed first page does
         * not leave the spinner running.
         */
        override fun onError(error: Throwable?) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception in GetCardSubscriber: " + error?.message)
            }
            view?.hideLoading()
            view?.showError(error?.message)
        }
    }
}
