/*
 * Requests a mobile verification OTP through the repository's sendMobileVerification call. The
 * caller supplies the verification model and a subscriber for the response. The request runs on
 * the thread executor, the result is observed on the post-execution scheduler, and its
 * subscription is gathered into a composite that unsubscribe() cancels.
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

class SendOtpUseCase @Inject constructor(
    private val repository: OnBoardingRepository?,
    private val threadExecutor: ThreadExecutor?,
    private val postExecutionThread: PostExecutionThread?
) : UseCase(threadExecutor, postExecutionThread) {

    private val subscriptions = CompositeSubscription()

    private fun sendOtp(postMobileVerificationModel: PostMobileVerificationModel): Single<MobileVerificationResponse>? {
        // Returns null when no repository was injected, so the chain in executeSendOtp subscribes
        // to nothing.
        return this.repository?.sendMobileVerification(postMobileVerificationModel)
    }

    override fun buildUseCaseObservable(): Observable<*>? {
        return null
    }

    override fun unsubscribe() {
        // Closing the composite is permanent, so later executeSendOtp calls have their
        // subscriptions cancelled as soon as they are added.
        subscriptions.unsubscribe()
    }

    fun executeSendOtp(subscriber: SingleSubscriber<MobileVerificationResponse>?,
                       postMobileVerificationModel: PostMobileVerificationModel) {
        // Each call starts its own request; a second call before the first finishes leaves both
        // running and both tracked.
        val subscription = sendOtp(postMobileVerificationModel)
            ?.subscribeOn(Schedulers.from(threadExecutor))
            ?.observeOn(postExecutionThread?.scheduler)
            ?.subscribe(subscriber)

        subscriptions.add(subscription)
    }
}
