/*
 * Fetches the taxonomy topics under a parent id from the channel repository and delivers them to a
 * caller's subscriber. executeGetTuningTopics subscribes at once, doing the fetch on the injected
 * executor's threads and observing on the post-execution scheduler. Every subscription is added to
 * one composite, which unsubscribe clears after the base class's own unsubscribe.
 */
package com.galvatro.domain.feature.channelV2.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.TaxonomyTopics
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class GetTuningTopicsUseCase @Inject constructor(
   private val threadExecutor: ThreadExecutor,
   private val postExecutionThread: PostExecutionThread,
   private val repository: CreateChannelV2Repository
):UseCase(threadExecutor,postExecutionThread){


    private var subscription: Subscription? =Subscriptions.empty()
    private val subscriptions=CompositeSubscription()

    private fun getTuningTopics(parentId:String): Single<List<TaxonomyTopics>>? {
        return repository.getTaxonomyTopics(parentId)
    }

    /**
     * Returns null; topics are fetched only through executeGetTuningTopics.
     */
    override fun buildUseCaseObservable(): Observable<*>? {
        return null
    }

    override fun unsubscribe() {
        super.unsubscribe()
        subscriptions.clear()
    }

    fun executeGetTuningTopics(
        parentId: String,
        subscriber: SingleSubscriber<List<TaxonomyTopics>>
    ) {
        // A null Single from getTuningTopics short-circuits the chain, leaving subscription null.
        subscription =
            getTuningTopics(parentId)
                ?.subscribeOn(Schedulers.from(threadExecutor))
                ?.observeOn(postExecutionThread.getScheduler())
                ?.subscribe(subscriber)
        subscriptions.add(subscription)
    }

}
