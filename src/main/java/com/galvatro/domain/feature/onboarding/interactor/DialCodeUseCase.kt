/*
 * Loads the dial code list from the onboarding repository as a Single. The repository call runs on
 * a scheduler built from the injected thread executor, and the result goes to the caller's
 * SingleSubscriber on the post-execution thread's scheduler. Every request's subscription is
 * gathered in one composite, so a single unsubscribe() cancels all of them.
 */
package com.galvatro.domain.feature.onboarding.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.DialCodeModel
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class DialCodeUseCase @Inject constructor(
    private val repository: OnBoardingRepository?,
    private val threadExecutor: ThreadExecutor?,
    private val postExecutionThread: PostExecutionThread?
) : UseCase(threadExecutor, postExecutionThread) {

    private val subscriptions = CompositeSubscription()

    private fun getDialCodes(): Single<List<DialCodeModel>>? {
        // Returns null when no repository was injected; the safe-call chain in executeDialCodes
        // then stops before anything is subscribed.
        return this.repository?.getDialCodes()
    }

    override fun buildUseCaseObservable(): Observable<*>? {
        return null
    }

    override fun unsubscribe() {
        // Unsubscribing the composite closes it for good, so any subscription added to it later is
        // cancelled as soon as it is added.
        subscriptions.unsubscribe()
    }

    fun executeDialCodes(subscriber: SingleSubscriber<List<DialCodeModel>>?) {
        val subscription = getDialCodes()
            ?.subscribeOn(Schedulers.from(threadExecutor))
            ?.observeOn(postExecutionThread?.scheduler)
            ?.subscribe(subscriber)

        subscriptions.add(subscription)
    }
}
