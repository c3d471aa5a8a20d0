/*
 * Searches pin codes in the onboarding repository, with the country fixed to the India constant.
 * The caller passes the pin code text and a limit and offset for paging. Each search runs on the
 * thread executor, delivers its list on the post-execution scheduler, and is tracked in a
 * composite subscription.
 */
package com.galvatro.domain.feature.onboarding.interactor

import com.galvatro.domain.constant.EdDomainConstant
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.PinCodeModel
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class SearchPinCodeUseCase @Inject constructor(
    private val repository: OnBoardingRepository?,
    private val threadExecutor: ThreadExecutor?,
    private val postExecutionThread: PostExecutionThread?
) : UseCase(threadExecutor, postExecutionThread) {

    private val subscriptions = CompositeSubscription()

    private fun searchPinCodes(pinCode: String, limit: Int, offset: Int): Single<List<PinCodeModel>>? {
        // The country code is not a parameter, so every search made through this class asks the
        // repository for the same country; pinCode, limit and offset are passed through unchanged.
        return repository?.getPinCodes(EdDomainConstant.countryCodeIndia, pinCode, limit, offset)
    }

    override fun buildUseCaseObservable(): Observable<*>? {
        // No stream is supplied to the base class; searches start only through
        // executePinCodeSearch.
        return null
    }

    override fun unsubscribe() {
        // Cancels the searches in flight; searches started afterwards still run.
        subscriptions.clear()
    }

    fun executePinCodeSearch(subscriber: SingleSubscriber<List<PinCodeModel>>?, pinCode: String,
                             limit: Int, offset: Int) {
        // Overlapping searches are not cancelled when a new one starts; each search stays in the
        // composite and reaches its own subscriber.
        val subscription = searchPinCodes(pinCode, limit, offset)
            ?.subscribeOn(Schedulers.from(threadExecutor))
            ?.observeOn(postExecutionThread?.scheduler)
            ?.subscribe(subscriber)

        subscriptions.add(subscription)
    }
}
