/*
 * Fetches taxonomy topics by passing a language string to the repository's slug lookup, then hands
 * the list to a caller's subscriber. executeGetTaxonomyTree subscribes immediately. The lookup
 * runs on threads from the injected executor, and the result or error is observed on the
 * post-execution scheduler. Subscriptions accumulate in one composite, and unsubscribe calls the
 * base unsubscribe before clearing it.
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

class GetTaxonomyTreeUseCase @Inject constructor(
    private val threadExecutor: ThreadExecutor,
    private val postExecutionThread: PostExecutionThread,
    private val repository: CreateChannelV2Repository
                                                ):UseCase(threadExecutor,postExecutionThread){
    private var subscription: Subscription? =Subscriptions.empty()
    /**
     * clear() here cancels pending lookups while keeping the composite usable for later calls to
     * executeGetTaxonomyTree.
     */
    private val subscriptions=CompositeSubscription()

    private fun getTaxonomyTree(language:String): Single<List<TaxonomyTopics>>? {
        return repository.getTaxonomyTopicsBySlug(language)
    }

    override fun buildUseCaseObservable(): Observable<*>? {
       return null
    }

    override fun unsubscribe() {
        super.unsubscribe()
        subscriptions.clear()
    }

    fun executeGetTaxonomyTree(
        language: String,
        subscriber: SingleSubscriber<List<TaxonomyTopics>>
    ) {
        // Only the latest lookup is held in this field.
        subscription =
            getTaxonomyTree(language)
                ?.subscribeOn(Schedulers.from(threadExecutor))
                ?.observeOn(postExecutionThread.getScheduler())
                ?.subscribe(subscriber)
        subscriptions.add(subscription)
    }
}
