/*
 * Runs a smart search against a base URL with a SmartSearchParameter through the smart-search
 * repository and hands the SmartSearchItem result to a SingleSubscriber. subscribeToInternalSearch
 * builds the request through fetchInternalSearch. It runs the request on the thread executor,
 * delivers on the post-execution scheduler, and stores the Subscription in a composite.
 * unsubscribe cancels every search in that composite and leaves it cancelling any later one.
 */
package com.galvatro.domain.feature.smartSearch.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.SmartSearchItem
import com.galvatro.domain.model.SmartSearchParameter
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class InternalSearchUseCase @Inject constructor(mSmartSearchRepository: SmartSearchRepository,
                                                private val mThreadExecutor: ThreadExecutor,
                                                private val mPostExecutionThread: PostExecutionThread)
    : UseCase(mThreadExecutor, mPostExecutionThread) {

    private val repository: SmartSearchRepository = mSmartSearchRepository
    /**
     * Holds only the latest search, because every subscribeToInternalSearch call overwrites it.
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
     * Both baseUrl and smartSearchParameter may be null and are forwarded unchanged; this class
     * checks neither value.
     */
    private fun fetchInternalSearch(baseUrl: String?, smartSearchParameter: SmartSearchParameter?): Single<SmartSearchItem> {
        return repository.searchWithParameters(baseUrl, smartSearchParameter)
    }

    /**
     * Unsubscribing the composite is permanent, so subscriptions added by later searches are
     * cancelled as soon as they are added.
     */
    override fun unsubscribe() {
        subscriptions.unsubscribe()
    }

    fun subscribeToInternalSearch(useCaseSubscriber: SingleSubscriber<SmartSearchItem>?,
                                  baseUrl: String?, smartSearchParameter: SmartSearchParameter?) {
        subscription = fetchInternalSearch(baseUrl, smartSearchParameter)
                .subscribeOn(Schedulers.from(mThreadExecutor))
                .observeOn(mPostExecutionThread.scheduler)
                .subscribe(useCaseSubscriber)
        subscriptions.add(subscription)
    }
}
