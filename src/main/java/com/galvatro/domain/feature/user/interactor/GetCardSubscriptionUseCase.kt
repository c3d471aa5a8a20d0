/*
 * Fetches the card subscription for a card id through the user repository and delivers it to a
 * SingleSubscriber. execute subscribes the repository Single on a scheduler from the thread
 * executor, delivers on the post-execution scheduler and tracks the subscription in a composite.
 * unsubscribe runs the base class's cleanup and then clears that composite.
 */
package com.galvatro.domain.feature.user.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.user.repository.UserRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.CardSubscription

import javax.inject.Inject

import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

/**
 * Interactor class for fetch card subscription.
 */
class GetCardSubscriptionUseCase @Inject constructor(
    private var userRepository: UserRepository,
    private var threadExecutor: ThreadExecutor,
    private var postExecutionThread: PostExecutionThread
) : UseCase(threadExecutor, postExecutionThread) {
    private var subscription = Subscriptions.empty()
    private val subscriptions = CompositeSubscription()

    override fun unsubscribe() {
        super.unsubscribe()
        subscriptions.clear()
    }

    /**
     * Forwards the card id unchanged; the result is nullable, which execute handles through safe
     * calls.
     */
    private fun fetchCardSubscription(cardId: String): Single<CardSubscription>? =
        userRepository.fetchCardSubscription(cardId)

    fun execute(
        cardId: String,
        subscriber: SingleSubscriber<CardSubscription>?
    ) {
        // The repository is called on the caller's thread to build the Single; only the
        // subscription runs on the executor.
        subscription = fetchCardSubscription(cardId)
            ?.subscribeOn(Schedulers.from(threadExecutor))
            ?.observeOn(postExecutionThread.scheduler)
            ?.subscribe(subscriber)
        // Only a non-null subscription is added, so a null Single from the repository leaves the
        // composite unchanged and the subscriber is never called.
        subscription?.let { subscriptions.add(it) }
    }

    override fun buildUseCaseObservable(): Observable<*>? {
        return null
    }
}
