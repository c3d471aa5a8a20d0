/*
 * Sends an incentive application for one ledger and assessment to the ledger repository and passes
 * the single result to a caller's subscriber. execute builds the Single, runs it on the injected
 * executor and delivers the result on the post-execution scheduler. It keeps each subscription in
 * a local composite, which unsubscribe clears.
 */
package com.galvatro.domain.feature.learnerLedger.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.learnerLedger.repository.LearnerLedgerRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.LedgerIncentiveAmount
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class ApplyForGOIIncentiveUseCase @Inject constructor(
    private val threadExecutor: ThreadExecutor?,
    private val postExecutionThread: PostExecutionThread?,
    private val ledgerRepository: LearnerLedgerRepository?
) : UseCase(threadExecutor, postExecutionThread) {

    /**
     * Holds each subscription that execute makes, so unsubscribe can end pending applications.
     * clear leaves the composite able to take later adds.
     */
    private val subscriptions = CompositeSubscription()

    override fun buildUseCaseObservable(): Observable<*>? =
        null

    override fun unsubscribe() {
        super.unsubscribe()
        subscriptions.clear()
    }

    /**
     * Returns the repository's Single with no schedulers attached; execute adds the threading.
     */
    fun applyForIncentive(ledgerId: Int, assessmentId: Int): Single<LedgerIncentiveAmount>? {
        return ledgerRepository?.applyForIncentiveAmount(ledgerId, assessmentId);
    }

    fun execute(subscriber: SingleSubscriber<LedgerIncentiveAmount>, ledgerId: Int, assessmentId: Int) {
        subscriptions.add(applyForIncentive(ledgerId, assessmentId)
            ?.subscribeOn(Schedulers.from(threadExecutor))
            ?.observeOn(postExecutionThread?.getScheduler())
            ?.subscribe(subscriber))
    }
}
