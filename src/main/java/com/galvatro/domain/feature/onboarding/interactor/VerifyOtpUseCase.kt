/*
 * Verifies a mobile OTP through the repository's verifyMobileOtp call. The caller passes the
 * verification model and a subscriber. The call runs on a scheduler wrapping the thread executor,
 * the response is observed on the post-execution scheduler, and the subscription is added to a
 * composite that unsubscribe() cancels as a group.
 */
package com.galvatro.domain.feature.onboarding.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.MobileVerificationResponse
import com.galvatro.domain.model.PostMobileVerificationModel
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class VerifyOtpUseCase @Inject constructor(
    private val repository: OnBoardingRepository?,
    private val threadExecutor: ThreadExecutor?,
    private val postExecutionThread: PostExecutionThread?
) : UseCase(threadExecutor, postExecutionThread) {

    private val subscriptions = CompositeSubscription()

    private fun verifyOtp(postMobileVerificationModel: PostMobileVerificationModel): Single<MobileVerificationResponse>? {
        // Returns null when no repository was injected; the model goes to the repository without
        // any change.
        return this.repository?.verifyMobileOtp(postMobileVerificationModel)
    }

    override fun buildUseCaseObservable(): Observable<*>? {
        return null
    }

    override fun unsubscribe() {
        // Closes the composite permanently, so any verification started later is cancelled as soon
        // as it is added.
        subscriptions.unsubscribe()
    }

    fun executeVerifyOtp(subscriber: SingleSubscriber<MobileVerificationResponse>?,
                         postMobileVerificationModel: PostMobileVerificationModel) {
        // Each call makes a new scheduler from the executor and a separate request; earlier
        // verifications still running are left alone.
        val subscription = verifyOtp(postMobileVerificationModel)
            ?.subscribeOn(Schedulers.from(threadExecutor))
            ?.observeOn(postExecutionThread?.scheduler)
            ?.subscribe(subscriber)

        subscriptions.add(subscription)
    }
}
