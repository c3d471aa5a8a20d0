/*
 * Saves a smart-search parameter as a recent search through the search repository and hands the
 * repository's Boolean result to a SingleSubscriber that the caller supplies. execute subscribes
 * the repository Single on a scheduler built from the thread executor and delivers results on the
 * post-execution scheduler. It records every subscription in one shared composite, so unsubscribe
 * can stop all pending saves at once.
 */
package com.galvatro.domain.feature.smartSearch.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.search.repository.SearchRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.SmartSearchParameter

import javax.inject.Inject

import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class SaveRecentSearchV3UseCase @Inject constructor(
    private val mSearchRepository: SearchRepository,
    private val mThreadExecutor: ThreadExecutor,
    private val mPostExecutionThread: PostExecutionThread
) : UseCase(mThreadExecutor, mPostExecutionThread) {

    /**
     * Each execute call overwrites this, so it refers only to the latest save; earlier saves are
     * reachable only through subscriptions.
     */
    private var subscription = Subscriptions.empty()
    private val subscriptions = CompositeSubscription()

    override fun unsubscribe() {
        // clear unsubscribes every tracked save but leaves the composite usable, so execute still
        // works after this call.
        subscriptions.clear()
    }

    override fun buildUseCaseObservable(): Observable<*>? {
        // Returns no observable; the work here is started through execute instead.
        return null
    }

    fun execute(useCaseSubscriber: SingleSubscriber<Boolean>?, parameter: SmartSearchParameter?) {
        // saveRecentSearch runs on the calling thread to build the Single, and only the
        // subscription moves to the executor. A null parameter is passed on unchecked.
        subscription = saveRecentSearch(parameter)
            .subscribeOn(Schedulers.from(mThreadExecutor))
            .observeOn(mPostExecutionThread.scheduler)
            .subscribe(useCaseSubscriber)

        subscriptions.add(subscription)
    }

    private fun saveRecentSearch(parameter: SmartSearchParameter?): Single<Boolean> {
        return mSearchRepository.saveRecentSearch(parameter)
    }
}
