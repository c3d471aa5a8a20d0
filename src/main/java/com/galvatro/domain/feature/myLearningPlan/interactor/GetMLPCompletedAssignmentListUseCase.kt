/*
 * Fetches a page of the user's completed assignments from MyLearningPlanRepository and passes the
 * result to a caller's SingleSubscriber. getCompletedAssignmentList forwards the paging, filter
 * and sort arguments to fetchCompletedAssignments and returns its Single. execute builds that
 * Single, runs the subscription work on the ThreadExecutor, delivers the result on the
 * PostExecutionThread scheduler and records the subscription. Every subscription made by execute
 * goes into one CompositeSubscription, and unsubscribe clears it, so a single call cancels all
 * requests still in flight.
 */
package com.galvatro.domain.feature.myLearningPlan.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.myLearningPlan.repository.MyLearningPlanRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.AssignmentCollection

import java.util.ArrayList

import javax.inject.Inject

import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class GetMLPCompletedAssignmentListUseCase @Inject constructor(private val mThreadExecutor: ThreadExecutor, private val mPostExecutionThread: PostExecutionThread,
        private val mMyLearningPlanRepository: MyLearningPlanRepository) : UseCase(mThreadExecutor, mPostExecutionThread) {

    /**
     * Holds the subscription from each execute call, so several overlapping requests can be
     * cancelled together.
     */
    private val subscriptions: CompositeSubscription

    init {
        subscriptions = CompositeSubscription()
    }

    override fun unsubscribe() {
        super.unsubscribe()
        // Unlike unsubscribe on the composite, clear leaves it open, so execute can still add new
        // requests after this call.
        subscriptions.clear()
    }

    /**
     * Arguments go to the repository unchanged and in the same order. Swapping two of the many
     * same-typed String parameters would still compile, so keep this order matched to
     * fetchCompletedAssignments.
     */
    fun getCompletedAssignmentList(limit: Int, offset: Int, pullToRefresh: Boolean, state: String?, yearFilter: String?, query: String?,
                                   assignmentPriorities: ArrayList<String>?, cardTypes: ArrayList<String>?, assignedFromDate: String?,
                                   assignedToDate: String?, startedFromDate: String?, startedToDate: String?, dueFromDate: String?,
                                   dueToDate: String?, completedFromDate: String?, completedToDate: String?, multiAssignmentsFlow: Boolean, orderBy:String?, sortBy:String?): Single<AssignmentCollection>? {
        return mMyLearningPlanRepository.fetchCompletedAssignments(limit, offset, pullToRefresh, state, yearFilter,
                query, assignmentPriorities, cardTypes, assignedFromDate, assignedToDate, startedFromDate, startedToDate, dueFromDate, dueToDate, completedFromDate, completedToDate, multiAssignmentsFlow,orderBy, sortBy)

    }


    fun execute(subscriber: SingleSubscriber<AssignmentCollection>, limit: Int, offset: Int,
                pullToRefresh: Boolean, state: String?, yearFilter: String?, query: String?,assignmentPriorities: ArrayList<String>?,
                cardTypes: ArrayList<String>?, assignedFromDate: String?, assignedToDate: String?,
                startedFromDate: String?, startedToDate: String?, dueFromDate: String?,
                dueToDate: String?, completedFromDate: String?, completedToDate: String?,
                multiAssignmentsFlow: Boolean, orderBy:String?, sortBy:String?) {
        val assignmentCollectionSingle = getCompletedAssignmentList(limit, offset, pullToRefresh, state, yearFilter,
                query, assignmentPriorities, cardTypes, assignedFromDate, assignedToDate, startedFromDate,
                startedToDate, dueFromDate, dueToDate, completedFromDate, completedToDate, multiAssignmentsFlow,orderBy, sortBy)
        // subscribeOn runs the repository work on threads from mThreadExecutor, and observeOn
        // makes the subscriber's onSuccess or onError run on the post-execution scheduler.
        val subscription = assignmentCollectionSingle?.subscribeOn(Schedulers.from(mThreadExecutor))?.observeOn(mPostExecutionThread.getScheduler())?.subscribe(subscriber)
        subscriptions.add(subscription)
    }

    override fun buildUseCaseObservable(): Observable<*>? {
        return null
    }
}
