/*
 * Looks up the incentive amount for a ledger and assessment pair and hands it to a caller's
 * subscriber. The lookup runs on the injected executor, and its result arrives on the
 * post-execution scheduler. Subscriptions are tracked locally so that unsubscribe can end them,
 * after the base class has done its own unsubscribe.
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

class GetLedgerIncentiveAmountUseCase @Inject constructor(
    private val threadExecutor: ThreadExecutor?,
    private val postExecutionThread: PostExecutionThread?,
    private val ledgerRepository: LearnerLedgerRepository?
): UseCase(threadExecutor, postExecutionThread) {

    /**
     * Collects the subscriptions made by execute. Clearing it in unsubscribe ends in-flight
     * lookups and still lets later calls add to it.
     */
    private val subscriptions = CompositeSubscription()
    override fun buildUseCaseObservable(): Observable<*>? = null

    override fun unsubscribe() {
        super.unsubscribe()
        subscriptions.clear()
    }

    fun fetchIncentiveAmount(ledgerId: Int, assessmentId: Int): Single<LedgerIncentiveAmount>? {
        return ledgerRepository?.fetchIncentiveAmount(ledgerId, assessmentId)
    }

    /**
     * Repeated calls each add a separate subscription to the composite, so several lookups can be
     * pending at once.
     */
    fun execute(singleObserver: SingleSubscriber<LedgerIncentiveAmount>, ledgerId: Int, assessmentId: Int) {
        subscriptions.add(fetchIncentiveAmount(ledgerId, assessmentId)
            ?.subscribeOn(Schedulers.from(threadExecutor))
            ?.observeOn(postExecutionThread?.getScheduler())
            ?.subscribe(singleObserver))
    }
}
