/*
 * Verifies an OTP through the repository's verifyOtpOperator call. The caller supplies the
 * verification model and a subscriber for the response. The call runs on a scheduler built from
 * the thread executor, its result is observed on the post-execution scheduler, and each
 * subscription is gathered into a composite that unsubscribe() cancels.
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

class VerifyOtpEtisalatUseCase @Inject constructor(
    private val repository: OnBoardingRepository?,
    private val threadExecutor: ThreadExecutor?,
    private val postExecutionThread: PostExecutionThread?
) : UseCase(threadExecutor, postExecutionThread) {

    private val subscriptions = CompositeSubscription()

    private fun verifyOtpEtisalat(postMobileVerificationModel: PostMobileVerificationModel): Single<MobileVerificationEtisalatResponse>? {
        // Produces null when no repository was injected, which stops the chain in
        // executeVerifyOtpEtisalat before subscribing.
        return this.repository?.verifyOtpOperator(postMobileVerificationModel)
    }

    override fun buildUseCaseObservable(): Observable<*>? {
        // No stream is supplied to the base class; verification starts only through
        // executeVerifyOtpEtisalat.
        return null
    }

    override fun unsubscribe() {
        // The composite stays closed afterwards, so this instance cannot keep a later verification
        // subscribed.
        subscriptions.unsubscribe()
    }

    fun executeVerifyOtpEtisalat(subscriber: SingleSubscriber<MobileVerificationEtisalatResponse>?,
                                 postMobileVerificationModel: PostMobileVerificationModel) {
        // Repeated verifications each make their own repository request and scheduler, and each
        // reports to the subscriber passed in that call.
        val subscription = verifyOtpEtisalat(postMobileVerificationModel)
            ?.subscribeOn(Schedulers.from(threadExecutor))
            ?.observeOn(postExecutionThread?.scheduler)
            ?.subscribe(subscriber)

        subscriptions.add(subscription)
    }
}
