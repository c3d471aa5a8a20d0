/*
 * Runs the recent-search clearing request. execute gets a Single<ResponseResult> from the search
 * repository's fetchSearchResponse, subscribes to it on the executor-backed scheduler and delivers
 * the result on the post-execution scheduler. The subscription is added to a composite so
 * unsubscribe can cancel it.
 */
package com.galvatro.domain.feature.smartSearch.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.search.repository.SearchRepository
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

/**
 * This class is in charge to clear the recent searches.
 *
 * @property mSearchRepository  search data source
 * @property mThreadExecutor   work thread
 * @property mPostExecutionThread  UI thread
 */
class ClearRecentSearchUseCase @Inject constructor(private val mSearchRepository: SearchRepository,
                                                  private val mThreadExecutor: ThreadExecutor, private val mPostExecutionThread: PostExecutionThread) :
        UseCase(mThreadExecutor, mPostExecutionThread) {


    private var mSubscription: Subscription? = Subscriptions.empty()
    private val subscriptions: CompositeSubscription = CompositeSubscription()

    /**
     * Takes no arguments and forwards to fetchSearchResponse, so whatever that repository method
     * does is what this use case performs.
     */
    private fun clearRecentSearch(): Single<ResponseResult> = mSearchRepository.fetchSearchResponse()


    override fun buildUseCaseObservable(): Observable<*>? = null


    /**
     * Does not call the base unsubscribe; clear cancels the tracked work but leaves the composite
     * reusable.
     */
    override fun unsubscribe() = subscriptions.clear()

    fun execute(useCaseSubscriber: SingleSubscriber<ResponseResult>?) {
        mSubscription = clearRecentSearch()
                .subscribeOn(Schedulers.from(mThreadExecutor))
                .observeOn(mPostExecutionThread.scheduler)
                .subscribe(useCaseSubscriber)
        subscriptions.add(mSubscription)
    }

}
