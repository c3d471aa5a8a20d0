/*
 * Fetches the occupation collection from the onboarding repository as a single value. The fetch
 * runs on the thread executor and the result is delivered on the post-execution scheduler. Each
 * fetch is tracked in a composite subscription that unsubscribe() cancels as a whole.
 */
package com.galvatro.domain.feature.onboarding.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.OccupationCollection
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class GetOccupationCollectionUseCase @Inject constructor(
    private val repository: OnBoardingRepository?,
    private val threadExecutor: ThreadExecutor?,
    private val postExecutionThread: PostExecutionThread?
) : UseCase(threadExecutor, postExecutionThread) {

    /**
     * Assigned once in init and shared by every call to executeOccupationCollection, so it holds
     * all fetches started by this instance.
     */
    private val subscriptions: CompositeSubscription

    init {
        this.subscriptions = CompositeSubscription()
    }

    private fun getOccupationCollection(): Single<OccupationCollection>? {
        return repository?.getOccupations()
    }

    override fun buildUseCaseObservable(): Observable<*>? {
        // No stream is supplied to the base class; work starts only through
        // executeOccupationCollection.
        return null
    }

    override fun unsubscribe() {
        // After this call the composite is closed, so this instance cannot start a fetch that
        // stays subscribed.
        subscriptions.unsubscribe()
    }

    fun executeOccupationCollection(subscriber: SingleSubscriber<OccupationCollection>?) {
        // Calls Schedulers.from on every execution, so each fetch gets its own scheduler wrapping
        // the same executor.
        val subscription = getOccupationCollection()
            ?.subscribeOn(Schedulers.from(threadExecutor))
            ?.observeOn(postExecutionThread?.scheduler)
            ?.subscribe(subscriber)

        subscriptions.add(subscription)
    }
}
