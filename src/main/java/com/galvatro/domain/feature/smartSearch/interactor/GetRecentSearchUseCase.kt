/*
 * Loads the recent-search model from the search repository and hands it to a caller-supplied
 * SingleSubscriber. subscribeToRecentSearch runs the fetch on the thread executor, delivers the
 * result on the post-execution thread's scheduler, and adds the resulting Subscription to a
 * CompositeSubscription that unsubscribe cancels.
 */
package com.galvatro.domain.feature.smartSearch.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.search.repository.SearchRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.RecentSearchModel
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class GetRecentSearchUseCase @Inject constructor(mSearchRepository: SearchRepository,
                                                 private val mThreadExecutor: ThreadExecutor,
                                                 private val mPostExecutionThread: PostExecutionThread)
    : UseCase(mThreadExecutor, mPostExecutionThread) {

    private val repository: SearchRepository = mSearchRepository
    /**
     * Tracks only the latest fetch, because every subscribeToRecentSearch call overwrites it.
     */
    private var subscription: Subscription? = Subscriptions.empty()
    private val subscriptions: CompositeSubscription

    init {
        subscriptions = CompositeSubscription()
    }

    override fun buildUseCaseObservable(): Observable<*>? {
        return null
    }

    private fun fetchRecentSearch(): Single<RecentSearchModel> {
        return repository.recentSearches
    }

    /**
     * In RxJava 1, unsubscribing a composite is final. Pending fetches are cancelled, and any
     * subscription added later is cancelled as soon as it is added.
     */
    override fun unsubscribe() {
        subscriptions.unsubscribe()
    }

    fun subscribeToRecentSearch(useCaseSubscriber: SingleSubscriber<RecentSearchModel>?) {
        subscription = fetchRecentSearch()
                .subscribeOn(Schedulers.from(mThreadExecutor))
                .observeOn(mPostExecutionThread.scheduler)
                .subscribe(useCaseSubscriber)
        subscriptions.add(subscription)
    }
}
