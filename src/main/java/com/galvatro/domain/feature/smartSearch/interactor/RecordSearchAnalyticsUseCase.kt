/*
 * Sends a search query and its result count to the smart-search repository for analytics and hands
 * the ResponseResult to a SingleSubscriber. subscribeToSearchAnalytics builds the Single via
 * fetchSearchResponse, runs it on the thread executor, observes it on the post-execution
 * scheduler, and keeps the Subscription in a composite that unsubscribe cancels. The class is
 * open, but only its overridden members can be overridden.
 */
package com.galvatro.domain.feature.smartSearch.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.ResponseResult
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

open class RecordSearchAnalyticsUseCase @Inject constructor(mSmartSearchRepository: SmartSearchRepository,
                                                            private val mThreadExecutor: ThreadExecutor,
                                                            private val mPostExecutionThread: PostExecutionThread)
    : UseCase(mThreadExecutor, mPostExecutionThread) {

    private val repository: SmartSearchRepository = mSmartSearchRepository
    /**
     * Overwritten on every subscribeToSearchAnalytics call, so only the latest record is
     * referenced.
     */
    private var subscription: Subscription? = Subscriptions.empty()
    private val subscriptions: CompositeSubscription

    init {
        subscriptions = CompositeSubscription()
    }

    override fun buildUseCaseObservable(): Observable<*>? {
        return null
    }

    /**
     * Cancels every pending record; the composite then stays unsubscribed, so later subscriptions
     * are cancelled on being added.
     */
    override fun unsubscribe() {
        subscriptions.unsubscribe()
    }

    /**
     * searchQuery may be null and resultCount is forwarded as given; the returned Single is
     * neither scheduled nor tracked.
     */
    fun fetchSearchResponse(searchQuery: String?, resultCount: Int): Single<ResponseResult> {
        return repository.recordSearchAnalytics(searchQuery, resultCount)
    }

    fun subscribeToSearchAnalytics(useCaseSubscriber: SingleSubscriber<ResponseResult>?, searchQuery: String?, resultCount: Int) {
        subscription = fetchSearchResponse(searchQuery, resultCount)
                .subscribeOn(Schedulers.from(mThreadExecutor))
                .observeOn(mPostExecutionThread.scheduler)
                .subscribe(useCaseSubscriber)
        subscriptions.add(subscription)
    }
}
