/*
 * Fetches the assignment collection for one card from the learning plan repository, filtered by
 * state and year and ordered as requested, and delivers it to a SingleSubscriber.
 * executeGetAssignorsList builds the Single, runs it on the thread executor and observes it on the
 * post-execution scheduler. It keeps the subscription in a composite that unsubscribe clears.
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

class GetAssignorsListUseCase @Inject constructor(
        private val threadExecutor: ThreadExecutor,
        private val postExecutionThread: PostExecutionThread,
        private val myLearningPlanRepository: MyLearningPlanRepository
) : UseCase(threadExecutor, postExecutionThread) {

	/**
	 * Holds every subscription that executeGetAssignorsList makes, so one unsubscribe call stops
	 * them all.
	 */
	private val compositeSubscription = CompositeSubscription()

	public override fun buildUseCaseObservable(): Observable<*>? = null

	override fun unsubscribe() {
		super.unsubscribe()
		// clear() unsubscribes the held subscriptions but leaves the composite usable, so later
		// executions still work.
		compositeSubscription.clear()
	}


	fun getAssignorsList(states: ArrayList<String>?, yearFilter: String?, orderBy: String?, sortBy: String?, cardId: String?, multiAssignmentsFlow: Boolean): Single<AssignmentCollection>? {
		return myLearningPlanRepository.getAssignmentsForCard(states,yearFilter,orderBy,sortBy,cardId,multiAssignmentsFlow)
	}


	fun executeGetAssignorsList(subscriber: SingleSubscriber<AssignmentCollection>, states: ArrayList<String>?, yearFilter: String?, orderBy: String?, sortBy: String?, cardId: String?, multiAssignmentsFlow: Boolean) {
		val subscription = getAssignorsList(states, yearFilter, orderBy, sortBy, cardId, multiAssignmentsFlow)
				?.subscribeOn(Schedulers.from(threadExecutor))
				?.observeOn(postExecutionThread.getScheduler())
				?.subscribe(subscriber)
		// Each call adds a new entry, and earlier requests keep running until unsubscribe.
		compositeSubscription.add(subscription)
	}
}
