/*
 * Sends an OTP request through the repository's sendOtpOperator call. The caller supplies the
 * verification model and a subscriber for the response. The call runs on a scheduler wrapping the
 * thread executor, its result comes back on the post-execution scheduler, and each call's
 * subscription is added to one composite that unsubscribe() cancels.
 */
package com.galvatro.domain.feature.onboarding.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.MobileVerificationEtisalatResponse
import com.galvatro.domain.model.PostMobileVerificationModel
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class SendOtpEtisalatUseCase @Inject constructor(
    private val repository: OnBoardingRepository?,
    private val threadExecutor: ThreadExecutor?,
    private val postExecutionThread: PostExecutionThread?
) : UseCase(threadExecutor, postExecutionThread) {

    private val subscriptions = CompositeSubscription()

    private fun sendOtpEtisalat(postMobileVerificationModel: PostMobileVerificationModel): Single<MobileVerificationEtisalatResponse>? {
        // Yields null when no repository was injected; the model is passed to the repository as it
        // is.
        return this.repository?.sendOtpOperator(postMobileVerificationModel)
    }

    override fun buildUseCaseObservable(): Observable<*>? {
        return null
    }

    override fun unsubscribe() {
        // The composite becomes closed here, so an OTP sent after this call is cancelled at once
        // rather than delivered.
        subscriptions.unsubscribe()
    }

    fun executeSendOtpEtisalat(subscriber: SingleSubscriber<MobileVerificationEtisalatResponse>?,
                               postMobileVerificationModel: PostMobileVerificationModel) {
        // A new scheduler is made from the executor on each call, and repeated sends are not
        // merged: each one is a separate repository request.
        val subscription = sendOtpEtisalat(postMobileVerificationModel)
            ?.subscribeOn(Schedulers.from(threadExecutor))
            ?.observeOn(postExecutionThread?.scheduler)
            ?.subscribe(subscriber)

        subscriptions.add(subscription)
    }
}
