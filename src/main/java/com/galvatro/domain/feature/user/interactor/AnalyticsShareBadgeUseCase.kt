/*
 * Submits a badge identifier through the user repository and hands the repository's ResponseResult
 * to a SingleSubscriber. shareBadge returns the repository Single as is. execute subscribes it on
 * the thread-executor scheduler, delivers on the post-execution scheduler and tracks the
 * subscription in a composite. unsubscribe first runs the base class's cleanup and then clears
 * that composite.
 */
package com.galvatro.domain.feature.user.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.user.repository.UserRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.ResponseResult

import javax.inject.Inject

import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class AnalyticsShareBadgeUseCase @Inject constructor(
    mThreadExecutor: ThreadExecutor,
    mPostExecutionThread: PostExecutionThread,
    mUserRepository: UserRepository
) : UseCase(mThreadExecutor, mPostExecutionThread) {
    /**
     * Keeps the constructor arguments as fields, since the parameters are not properties
     * themselves.
     */
    private val threadExecutor: ThreadExecutor = mThreadExecutor

    private val postExecutionThread: PostExecutionThread = mPostExecutionThread

    private val userRepository: UserRepository = mUserRepository
    private var subscription = Subscriptions.empty()
    private val subscriptions = CompositeSubscription()

    override fun unsubscribe() {
        // The base class cleanup runs first; after that the composite drops every subscription
        // made by execute.
        super.unsubscribe()
        subscriptions.clear()
    }

    /**
     * Public, so a caller may also take the raw Single without schedulers; only execute applies
     * the executor and post-execution schedulers.
     */
    fun shareBadge(badgeIdentifier: String?): Single<ResponseResult>? =
        userRepository.submitValue(badgeIdentifier)


    fun execute(
        subscriber: SingleSubscriber<ResponseResult>,
        badgeIdentifier: String?
    ) {
        // If shareBadge yields null, each safe call is skipped, subscription becomes null and the
        // subscriber gets no callback.
        subscription = shareBadge(badgeIdentifier)?.subscribeOn(Schedulers.from(threadExecutor))
            ?.observeOn(postExecutionThread.scheduler)
            ?.subscribe(subscriber)
        subscriptions.add(subscription)
    }

    override fun buildUseCaseObservable(): Observable<*>? {
        return null
    }
}
