/*
 * Fetches the full incentive list from the ledger repository. It runs the request on the injected
 * executor and delivers the list to the given subscriber on the post-execution scheduler. execute
 * stores each subscription in a local composite that unsubscribe clears.
 */
package com.galvatro.domain.feature.learnerLedger.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.learnerLedger.repository.LearnerLedgerRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.LedgerIncentiveModel
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class GetLedgerIncentiveListUseCase @Inject constructor(
    private val threadExecutor: ThreadExecutor?,
    private val postExecutionThread: PostExecutionThread?,
    private val ledgerRepository: LearnerLedgerRepository?
): UseCase(threadExecutor, postExecutionThread) {

    private val subscriptions = CompositeSubscription()
    /**
     * Returns null; the list request is built by fetchIncentiveList and started by execute
     * instead.
     */
    override fun buildUseCaseObservable(): Observable<*>? = null

    override fun unsubscribe() {
        super.unsubscribe()
        subscriptions.clear()
    }

    fun fetchIncentiveList(): Single<List<LedgerIncentiveModel>>? {
        return ledgerRepository?.fetchIncentiveList()
    }


    /**
     * The subscriber gets either one list or one error, because the source is a Single.
     */
    fun execute(singleObserver: SingleSubscriber<List<LedgerIncentiveModel>>) {
        subscriptions.add(fetchIncentiveList()
            ?.subscribeOn(Schedulers.from(threadExecutor))
            ?.observeOn(postExecutionThread?.getScheduler())
            ?.subscribe(singleObserver))
    }
}
