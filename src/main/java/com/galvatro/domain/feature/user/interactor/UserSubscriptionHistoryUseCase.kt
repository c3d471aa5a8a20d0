/*
 * Loads the user's subscription history list from the repository and delivers it to a
 * SingleSubscriber. execute subscribes on a scheduler made from the thread executor, observes on
 * the post-execution scheduler, keeps the latest Subscription in a field and adds each one to a
 * composite that unsubscribe empties.
 */
package com.galvatro.domain.feature.user.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.user.repository.UserRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.SubscriptionUserHistoryList
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class UserSubscriptionHistoryUseCase @Inject constructor(
    private var userRepository: UserRepository,
    private var threadExecutor: ThreadExecutor,
    private var postExecutionThread: PostExecutionThread
) : UseCase(
    threadExecutor,
    postExecutionThread
) {
    private var subscription: Subscription?
    private val subscriptions: CompositeSubscription

    private fun getSubscriptionHistory(): Single<SubscriptionUserHistoryList>? {
        return userRepository.fetchSubscriptionHistory()
    }

    override fun buildUseCaseObservable(): Observable<*>? {
        return null
    }

    /**
     * Clearing the composite cancels current requests and keeps it usable for later execute
     * calls.
     */
    override fun unsubscribe() {
        super.unsubscribe()
        subscriptions.clear()
    }

    fun execute(subscriber: SingleSubscriber<SubscriptionUserHistoryList>?) {
        val single = getSubscriptionHistory()
            ?.subscribeOn(Schedulers.from(threadExecutor))
            ?.observeOn(postExecutionThread.scheduler)
        // This field is overwritten by each call, so it tracks only the most recent request;
        // cancelling goes through the composite.
        subscription = single?.subscribe(subscriber)
        subscriptions.add(subscription)
    }

    init {
        // Starting with an empty Subscription means the field is non-null before the first
        // execute.
        subscription = Subscriptions.empty()
        subscriptions = CompositeSubscription()
    }
}
