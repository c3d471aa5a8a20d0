/*
 * Reads the user's additional profile information from the onboarding repository as a Single. The
 * read runs on a scheduler wrapping the thread executor and is observed on the post-execution
 * scheduler. Its subscription is kept in two places: the latest one in a single field and every
 * one in a composite that unsubscribe() cancels.
 */
package com.galvatro.domain.feature.onboarding.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.ProfileAdditionalInformation
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class GetUserProfileAdditionalInfoUseCase @Inject constructor(
    private val repository: OnBoardingRepository?,
    private val threadExecutor: ThreadExecutor?,
    private val postExecutionThread: PostExecutionThread?
) : UseCase(threadExecutor, postExecutionThread) {

    /**
     * Starts as an empty subscription and is overwritten by each request; only the most recent
     * request is held here, while the composite keeps all of them.
     */
    private var subscription: Subscription?
    private val subscriptions: CompositeSubscription

    init {
        this.subscription = Subscriptions.empty()
        this.subscriptions = CompositeSubscription()
    }

    private fun getProfileAdditionalInformation(): Single<ProfileAdditionalInformation>? {
        return repository?.getProfileAdditionalInformation()
    }

    override fun buildUseCaseObservable(): Observable<*>? {
        return null
    }

    override fun unsubscribe() {
        // Cancels every tracked request through the composite and leaves it closed, so later
        // requests are cancelled as soon as they are added.
        subscriptions.unsubscribe()
    }

    fun executeProfileAdditionalInformation(subscriber: SingleSubscriber<ProfileAdditionalInformation>?) {
        // Returns null when no repository was injected, and the safe calls below then skip both
        // scheduling and subscribing.
        this.subscription = getProfileAdditionalInformation()
            ?.subscribeOn(Schedulers.from(threadExecutor))
            ?.observeOn(postExecutionThread?.scheduler)
            ?.subscribe(subscriber)

        subscriptions.add(subscription)
    }
}
