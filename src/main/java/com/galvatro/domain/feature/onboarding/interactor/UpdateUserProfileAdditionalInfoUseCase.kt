/*
 * Posts the user's additional profile information to the onboarding repository and returns a
 * ResponseResult as a Single. The post runs on a scheduler wrapping the thread executor and is
 * observed on the post-execution scheduler. The latest subscription is stored in a field, and
 * every subscription is added to a composite that unsubscribe() cancels together.
 */
package com.galvatro.domain.feature.onboarding.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.PostProfileAdditionalInformation
import com.galvatro.domain.model.ResponseResult
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class UpdateUserProfileAdditionalInfoUseCase @Inject constructor(
    private val repository: OnBoardingRepository?,
    private val threadExecutor: ThreadExecutor?,
    private val postExecutionThread: PostExecutionThread?
) : UseCase(threadExecutor, postExecutionThread) {

    /**
     * Begins as an empty subscription so it is non-null before the first post; each post
     * overwrites it with that post's subscription.
     */
    private var subscription: Subscription?

    private val subscriptions: CompositeSubscription

    init {
        this.subscription = Subscriptions.empty()
        this.subscriptions = CompositeSubscription()
    }

    private fun updateProfileAdditionalInformation(additionalInformation:
                                                   PostProfileAdditionalInformation): Single<ResponseResult>? {
        // Returns null when no repository was injected; otherwise the information object is handed
        // to the repository unchanged.
        return repository?.postProfileAdditionalInformation(additionalInformation)
    }

    override fun buildUseCaseObservable(): Observable<*>? {
        return null
    }

    override fun unsubscribe() {
        // Cancels every pending post and closes the composite, so any later post is cancelled as
        // soon as it is added.
        subscriptions.unsubscribe()
    }

    fun executeUpdateProfileAdditionalInformation(subscriber: SingleSubscriber<ResponseResult>?,
                                                  additionalInformation: PostProfileAdditionalInformation) {

        // The field is written before it is added to the composite, so the composite receives this
        // call's subscription.
        this.subscription = updateProfileAdditionalInformation(additionalInformation)
            ?.subscribeOn(Schedulers.from(threadExecutor))
            ?.observeOn(postExecutionThread?.scheduler)
            ?.subscribe(subscriber)

        subscriptions.add(subscription)
    }
}
