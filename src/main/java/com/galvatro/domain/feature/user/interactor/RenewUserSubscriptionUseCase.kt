/*
 * Fetches the subscription item for a given SKU from the user repository and delivers it to a
 * SingleSubscriber. Each execute call subscribes on a scheduler built from the thread executor and
 * observes on the post-execution scheduler. It stores the resulting Subscription in the
 * subscription field and also adds it to the composite, and unsubscribe cancels everything held in
 * the composite.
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
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class RenewUserSubscriptionUseCase @Inject constructor(
    private var userRepository: UserRepository,
    private var threadExecutor:  ThreadExecutor,
    private var postExecutionThread: PostExecutionThread
) : UseCase(
    threadExecutor,
    postExecutionThread
) {
    private var subscription: Subscription?
    private val subscriptions: CompositeSubscription

    private fun renewSubscription(subscriptionSku : String): Single<UserSubscriptionItem>? {
        return userRepository.fetchSubscriptionItemForUser(subscriptionSku)
    }

    override fun buildUseCaseObservable(): Observable<*>? {
        return null
    }

    override fun unsubscribe() {
        super.unsubscribe()
        // After this the composite stays unsubscribed, so RxJava 1 cancels at once any
        // subscription that a later execute adds.
        subscriptions.unsubscribe()
    }

    fun execute(subscriptionSku : String, subscriber: SingleSubscriber<UserSubscriptionItem>?) {
        val single = renewSubscription(subscriptionSku)
            ?.subscribeOn(Schedulers.from(threadExecutor))
            ?.observeOn(postExecutionThread.scheduler)
        // Only the latest call's subscription is kept in this field; earlier ones remain reachable
        // only through the composite.
        subscription = single?.subscribe(subscriber)
        subscriptions.add(subscription)
    }

    init {
        subscription = Subscriptions.empty()
        subscriptions = CompositeSubscription()
    }
}
