/*
 * Loads a page of bookmarked cards from the learning plan repository, filtered by content type,
 * year, search text and bookmarked or started date ranges, and ordered as requested.
 * executeGetBookmarkedSmartbitesByYear subscribes to the Single on the thread executor and
 * delivers the list on the post-execution scheduler. It records the subscription both in a field
 * and in a composite that unsubscribe clears.
 */
package com.galvatro.domain.feature.myLearningPlan.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.myLearningPlan.repository.MyLearningPlanRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.Card

import java.util.ArrayList

import javax.inject.Inject

import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class GetBookmarkedSmartbitesByYearUseCase @Inject constructor(
    private val threadExecutor: ThreadExecutor,
    private val postExecutionThread: PostExecutionThread,
    private val myLearningPlanRepository: MyLearningPlanRepository) : UseCase(threadExecutor, postExecutionThread) {

    /**
     * Starts as an empty subscription. Each execution replaces it with its own subscription, or
     * with null when no Single was built.
     */
    private var subscription: Subscription? = Subscriptions.empty()
    /**
     * Accumulates every execution's subscription, so unsubscribe can stop all of them, not just
     * the latest one held in subscription.
     */
    private val compositeSubscription: CompositeSubscription? = CompositeSubscription()

    public override fun buildUseCaseObservable(): Observable<*>? {
        return null
    }

    override fun unsubscribe() {
        // Clears the composite, which stays usable for later executions.
        compositeSubscription?.clear()
    }

    fun getBookmarkedSmartbitesByYear(limit:Int,offset:Int,pullToRefresh:Boolean,contentType:ArrayList<String>?,yearFilter:String?,query: String?,orderBy:String?,sortBy:String?,bookmarkedFromDate:String?,bookmarkedToDate:String?,startedFromDate:String?,startedToDate:String?): Single<List<Card>>? {
        // limit and offset select the page. The remaining filters go to getBookmarkedCards in the
        // same order they arrive.
        return myLearningPlanRepository.getBookmarkedCards(limit,offset,contentType,yearFilter,query,orderBy,sortBy,bookmarkedFromDate,bookmarkedToDate,startedFromDate,startedToDate)
    }

    fun executeGetBookmarkedSmartbitesByYear(subscriber: SingleSubscriber<List<Card>>?, limit:Int,offset:Int,pullToRefresh:Boolean,contentType:ArrayList<String>?,yearFilter:String?,query: String?,orderBy:String?,sortBy:String?,bookmarkedFromDate:String?,bookmarkedToDate:String?,startedFromDate:String?,startedToDate:String?) {
        // Each call starts a new request and overwrites this field, so earlier requests keep
        // running until unsubscribe.
        subscription = getBookmarkedSmartbitesByYear(limit, offset, pullToRefresh,contentType, yearFilter, query,orderBy,sortBy,bookmarkedFromDate,bookmarkedToDate,startedFromDate,startedToDate)
                ?.subscribeOn(Schedulers.from(threadExecutor))
                ?.observeOn(postExecutionThread.getScheduler())
                ?.subscribe(subscriber)

        compositeSubscription?.add(subscription)
    }
}
