/*
 * Fetches subscription data for an optional SKU through the user repository and delivers it to a
 * SingleSubscriber. execute subscribes the repository Single on a scheduler built from the thread
 * executor, delivers on the post-execution scheduler and tracks each non-null subscription in a
 * composite. unsubscribe runs the base class's cleanup and then clears that composite, cancelling
 * every pending fetch.
 */
package com.galvatro.domain.feature.user.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.user.repository.UserRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.SubscriptionData

import javax.inject.Inject

import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

/**
 * Interactor class for Subscription.
 */
class GetSubscriptionUseCase @Inject constructor(
    private var userRepository: UserRepository,
    private var threadExecutor: ThreadExecutor,
    private var postExecutionThread: PostExecutionThread
) : UseCase(threadExecutor, postExecutionThread) {
    /**
     * Holds only the most recent fetch; each execute call overwrites it.
     */
    private var subscription = Subscriptions.empty()
    private val subscriptions = CompositeSubscription()

    override fun unsubscribe() {
        super.unsubscribe()
        subscriptions.clear()
    }

    /**
     * The SKU may be null here and is passed to the repository as given, without a default or
     * check.
     */
    private fun fetchSubscription(subscriptionSku: String?): Single<SubscriptionData>? =
        userRepository.fetchSubscriptionData(subscriptionSku)


    fun execute(
        subscriptionSku: String?,
        subscriber: SingleSubscriber<SubscriptionData>?
    ) {
        // The repository is called on the caller's thread to build the Single; subscribeOn moves
        // only the subscription work onto the executor.
        subscription = fetchSubscription(subscriptionSku)
            ?.subscribeOn(Schedulers.from(threadExecutor))
            ?.observeOn(postExecutionThread.scheduler)
            ?.subscribe(subscriber)
        // Added only when non-null, so a null Single from the repository means nothing is tracked
        // and the subscriber receives nothing.
        subscription?.let { subscriptions.add(it) }
    }

    override fun buildUseCaseObservable(): Observable<*>? {
        return null
    }

}
