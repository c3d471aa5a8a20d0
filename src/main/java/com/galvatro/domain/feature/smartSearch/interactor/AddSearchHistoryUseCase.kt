/*
 * Adds an entry to the search history. execute passes an AddSearchHistoryParameter to the search
 * repository, subscribes to the returned Single on the executor-backed scheduler, and delivers the
 * AddSearchHistoryResult on the post-execution scheduler. Each subscription is stored in a
 * CompositeSubscription, so repeated execute calls can all be cancelled together.
 */
package com.galvatro.domain.feature.smartSearch.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.search.repository.SearchRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.AddSearchHistoryParameter
import com.galvatro.domain.model.AddSearchHistoryResult
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

/**
 * This class is in charge to add an entry to the search history.
 *
 * @property mSearchRepository  search data source
 * @property mThreadExecutor   work thread
 * @property mPostExecutionThread  UI thread
 */
class AddSearchHistoryUseCase @Inject constructor(private val mSearchRepository: SearchRepository,
                                                  private val mThreadExecutor: ThreadExecutor, private val mPostExecutionThread: PostExecutionThread) :
        UseCase(mThreadExecutor, mPostExecutionThread) {


    /**
     * Keeps only the latest subscription; earlier ones can be reached only through the composite.
     */
    private var mSubscription: Subscription? = Subscriptions.empty()
    private val subscriptions: CompositeSubscription = CompositeSubscription()

    private fun addHistory(addSearchHistoryParameter: AddSearchHistoryParameter): Single<AddSearchHistoryResult> = mSearchRepository.addSearchHistory(addSearchHistoryParameter)


    /**
     * Returns null; the request runs only through execute.
     */
    override fun buildUseCaseObservable(): Observable<*>? = null


    /**
     * Overrides the base unsubscribe without calling it, so only this class's composite is
     * cleared; clear keeps the composite usable for later execute calls.
     */
    override fun unsubscribe() = subscriptions.clear()

    fun execute(useCaseSubscriber: SingleSubscriber<AddSearchHistoryResult>?, addSearchHistoryParameter: AddSearchHistoryParameter) {
        mSubscription = addHistory(addSearchHistoryParameter)
                .subscribeOn(Schedulers.from(mThreadExecutor))
                .observeOn(mPostExecutionThread.scheduler)
                .subscribe(useCaseSubscriber)
        subscriptions.add(mSubscription)
    }

}
