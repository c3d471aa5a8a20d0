/*
 * Loads a page of shared cards from MyLearningPlanRepository, filtered by shared type, year and
 * query and sorted by orderBy and sortBy, and delivers it to a SingleSubscriber. execute
 * subscribes on the ThreadExecutor and observes on the PostExecutionThread scheduler. It adds each
 * subscription to a CompositeSubscription, which unsubscribe clears.
 */
package com.galvatro.domain.feature.myLearningPlan.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.myLearningPlan.repository.MyLearningPlanRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.AssignmentCollection

import javax.inject.Inject

import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class GetSharedCardsByYearUseCase @Inject
constructor(private val mThreadExecutor: ThreadExecutor,
            private val mPostExecutionThread: PostExecutionThread, private val mMyLearningPlanRepository: MyLearningPlanRepository) : UseCase(mThreadExecutor, mPostExecutionThread) {

    // Holds only the most recent subscription from execute. Each call overwrites it, while the
    // composite keeps every one.
    private var subscription = Subscriptions.empty()
    private val subscriptions: CompositeSubscription?

    init {
        subscriptions = CompositeSubscription()
    }

    override fun unsubscribe() {
        // Clearing the composite, rather than unsubscribing it, cancels pending loads but still
        // lets later execute calls register.
        subscriptions?.clear()
    }

    fun getSharedCards(limit: Int, offset: Int, pullToRefresh: Boolean, sharedType: String?, yearFilter: String?, query: String?, orderBy:String?, sortBy:String?): Single<AssignmentCollection>? {
        return mMyLearningPlanRepository.getSharedCards(limit, offset, pullToRefresh, sharedType, yearFilter, query, orderBy, sortBy)
    }


    fun execute(subscriber: SingleSubscriber<AssignmentCollection>?, limit: Int, offset: Int, pullToRefresh: Boolean, sharedType: String?, yearFilter: String?, query: String?, orderBy:String?, sortBy:String?) {
        // getSharedCards returns the repository Single unchanged, and execute adds the threading
        // and the subscription to it.
        val assignmentCollectionSingle = getSharedCards(limit, offset, pullToRefresh, sharedType, yearFilter, query, orderBy, sortBy)
        subscription = assignmentCollectionSingle?.subscribeOn(Schedulers.from(mThreadExecutor))?.observeOn(mPostExecutionThread.getScheduler())?.subscribe(subscriber)
        subscriptions?.add(subscription)
    }

    override fun buildUseCaseObservable(): Observable<*>? {
        return null
    }

}
