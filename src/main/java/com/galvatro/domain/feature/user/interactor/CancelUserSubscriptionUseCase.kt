/*
 * Fetches a user subscription item for a SKU through the user repository's fetchSubscriptionItem
 * and delivers it to a SingleSubscriber. execute builds the Single through the private
 * cancelSubscription, subscribes it on a scheduler from the thread executor and delivers on the
 * post-execution scheduler. It then adds the subscription to a composite, which unsubscribe clears
 * after the base class's own cleanup.
 */
package com.galvatro.domain.feature.user.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.user.repository.UserRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.UserSubscriptionItem

import javax.inject.Inject

import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

/**
 * Interactor class for Cancel user subscription.
 */
class CancelUserSubscriptionUseCase @Inject constructor(
    private var userRepository: UserRepository,
    private var threadExecutor: ThreadExecutor,
    private var postExecutionThread: PostExecutionThread
) : UseCase(threadExecutor, postExecutionThread) {
    /**
     * Replaced on each execute call, so it holds only the latest request; the composite keeps them
     * all.
     */
    private var subscription = Subscriptions.empty()
    private val subscriptions = CompositeSubscription()

    override fun unsubscribe() {
        super.unsubscribe()
        subscriptions.clear()
    }

    /**
     * Returns the repository's Single for the SKU without change; the SKU cannot be null by type,
     * but an empty string is not rejected here.
     */
    private fun cancelSubscription(subscriptionSku: String): Single<UserSubscriptionItem>? =
        userRepository.fetchSubscriptionItem(subscriptionSku)


    /**
     * SKU comes first and the subscriber second; the subscriber may be null and is passed straight
     * to subscribe.
     */
    fun execute(
        subscriptionSku: String,
        subscriber: SingleSubscriber<UserSubscriptionItem>?
    ) {
        // When the repository returns null, the safe-call chain ends early, no request is
        // subscribed and subscription is set to null.
        subscription = cancelSubscription(subscriptionSku)
            ?.subscribeOn(Schedulers.from(threadExecutor))
            ?.observeOn(postExecutionThread.scheduler)
            ?.subscribe(subscriber)
        subscriptions.add(subscription)
    }

    override fun buildUseCaseObservable(): Observable<*>? {
        return null
    }
}
