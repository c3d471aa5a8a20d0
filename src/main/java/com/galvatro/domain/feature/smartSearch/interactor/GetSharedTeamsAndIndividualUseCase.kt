/*
 * Fetches teams and individuals for a SearchOption from the group-list repository and hands the
 * result to a SingleSubscriber. It follows the same pipeline as GetSearchTeamsUseCase but calls
 * searchTeamsAndIndividualsByOption rather than searchTeamsAndIndividualsByCriteria.
 * subscribeToSharedTeams runs the fetch on the thread executor, delivers it on the post-execution
 * scheduler, and tracks the Subscription in a composite for unsubscribe.
 */
package com.galvatro.domain.feature.smartSearch.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.SearchOption
import com.galvatro.domain.model.TeamsAndIndividuals
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class GetSharedTeamsAndIndividualUseCase @Inject constructor(mGroupListRepository: GroupListRepository,
                                                             private val mThreadExecutor: ThreadExecutor,
                                                             private val mPostExecutionThread: PostExecutionThread)
    : UseCase(mThreadExecutor, mPostExecutionThread) {

    private val repository: GroupListRepository = mGroupListRepository
    /**
     * Reassigned by every subscribeToSharedTeams call, so only the newest fetch is referenced
     * here.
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
     * Cancels every tracked fetch; afterward the composite cancels any subscription added to it,
     * so later subscribeToSharedTeams calls are cut off at once.
     */
    override fun unsubscribe() {
        subscriptions.unsubscribe()
    }

    /**
     * Returned without thread switching or tracking; subscribeToSharedTeams applies both.
     */
    fun fetchSharedTeamsAndIndividuals(searchOption: SearchOption): Single<TeamsAndIndividuals> {
        return repository.searchTeamsAndIndividualsByOption(searchOption)
    }

    fun subscribeToSharedTeams(subscriber: SingleSubscriber<TeamsAndIndividuals>?, searchOption: SearchOption) {
        subscription = fetchSharedTeamsAndIndividuals(searchOption)
                .subscribeOn(Schedulers.from(mThreadExecutor))
                .observeOn(mPostExecutionThread.scheduler)
                .subscribe(subscriber)
        subscriptions.add(subscription)
    }
}
