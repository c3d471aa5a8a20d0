/*
 * Requests a page of learning-plan assignments from the repository. The request is narrowed by
 * states, year, search text, plan period, priorities, card types, and assigned, started, due and
 * completed date ranges, with ordering and a multi-assignment flag. getMlpAssignmentList forwards
 * all twenty arguments to getMlpAssignments. executeGetMlpAssignmentList builds that Single, runs
 * it on the thread executor, delivers the AssignmentCollection on the post-execution scheduler and
 * stores the subscription in a composite. unsubscribe calls the base class first and then clears
 * that composite, which stops any request still in flight.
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

class GetMLPAssignmentListUseCase @Inject constructor(
    private val threadExecutor: ThreadExecutor,
    private val postExecutionThread: PostExecutionThread,
    private val myLearningPlanRepository: MyLearningPlanRepository
) : UseCase(threadExecutor, postExecutionThread) {

    /**
     * Collects one subscription per execute call, and nothing is removed until unsubscribe.
     */
    private val compositeSubscription = CompositeSubscription()

    public override fun buildUseCaseObservable(): Observable<*>? = null

    override fun unsubscribe() {
        super.unsubscribe()
        // Using clear() rather than unsubscribe() keeps the composite open, so the use case can be
        // executed again afterwards.
        compositeSubscription.clear()
    }

    fun getMlpAssignmentList(limit: Int, offset: Int, pullToRefresh: Boolean,
                             states: ArrayList<String>?, yearFilter: String?, query: String?,
                             orderBy: String?, sortBy: String?, mlpPeriod: String?,
                             assignmentPriorities: ArrayList<String>?, cardTypes: ArrayList<String>?,
                             assignedFromDate: String?, assignedToDate: String?,
                             startedFromDate: String?, startedToDate: String?,
                             dueFromDate: String?, dueToDate: String?,
                             completedFromDate: String?, completedToDate: String?,
                             multiAssignmentsFlow: Boolean):
            Single<AssignmentCollection>? {
        // The argument order must match getMlpAssignments exactly. Most filters are nullable
        // Strings of the same type, so swapping two of them, such as dueFromDate and dueToDate,
        // would still compile but query the wrong range.
        return myLearningPlanRepository.getMlpAssignments(
            limit, offset, pullToRefresh, states, yearFilter, query, orderBy, sortBy, mlpPeriod,
            assignmentPriorities, cardTypes, assignedFromDate, assignedToDate, startedFromDate,
            startedToDate, dueFromDate, dueToDate, completedFromDate,
            completedToDate, multiAssignmentsFlow
        )
    }

    fun executeGetMlpAssignmentList(
        subscriber: SingleSubscriber<AssignmentCollection>, limit: Int, offset: Int,
        pullToRefresh: Boolean, states: ArrayList<String>?, yearFilter: String?, query: String?,
        orderBy: String?, sortBy: String?, mlpPeriod: String?,
        assignmentPriorities: ArrayList<String>?, cardTypes: ArrayList<String>?,
        assignedFromDate: String?, assignedToDate: String?, startedFromDate: String?,
        startedToDate: String?, dueFromDate: String?, dueToDate: String?,
        completedFromDate: String?, completedToDate: String?,
        multiAssignmentsFlow: Boolean
    ) {
        // subscribeOn moves the repository request onto the thread executor. observeOn makes the
        // subscriber's onSuccess or onError run on the post-execution scheduler.
        val subscription =
            getMlpAssignmentList(
                limit, offset, pullToRefresh,
                states, yearFilter, query, orderBy, sortBy, mlpPeriod, assignmentPriorities,
                cardTypes, assignedFromDate, assignedToDate, startedFromDate,
                startedToDate, dueFromDate, dueToDate, completedFromDate,
                completedToDate,multiAssignmentsFlow
            )
                ?.subscribeOn(Schedulers.from(threadExecutor))
                ?.observeOn(postExecutionThread.getScheduler())
                ?.subscribe(subscriber)
        // Successive calls each add their own entry and run independently, for example two pages
        // at limit 20 with offsets 0 and 20.
        compositeSubscription.add(subscription)
    }
}
