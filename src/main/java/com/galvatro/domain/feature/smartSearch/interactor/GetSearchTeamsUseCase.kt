/*
 * Searches teams and individuals by criteria through the group-list repository and hands the
 * TeamsAndIndividuals result to a SingleSubscriber. subscribeToSearchTeams wraps searchTeams with
 * executor-side execution and post-execution-thread delivery. It then stores the Subscription in a
 * composite, so unsubscribe can cancel every search still running.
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

class GetSearchTeamsUseCase @Inject constructor(mGroupListRepository: GroupListRepository,
                                                private val mThreadExecutor: ThreadExecutor,
                                                private val mPostExecutionThread: PostExecutionThread)
    : UseCase(mThreadExecutor, mPostExecutionThread) {

    private val repository: GroupListRepository = mGroupListRepository
    /**
     * Overwritten by every subscribeToSearchTeams call, so it refers only to the newest search.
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
     * Final for this instance: after it runs, subscriptions added by later searches are cancelled
     * immediately.
     */
    override fun unsubscribe() {
        subscriptions.unsubscribe()
    }

    /**
     * Returned without scheduling or tracking; only subscribeToSearchTeams applies both.
     */
    fun searchTeams(searchOption: SearchOption): Single<TeamsAndIndividuals> {
        return repository.searchTeamsAndIndividualsByCriteria(searchOption)
    }

    fun subscribeToSearchTeams(subscriber: SingleSubscriber<TeamsAndIndividuals>?, searchOption: SearchOption) {
        subscription = searchTeams(searchOption)
                .subscribeOn(Schedulers.from(mThreadExecutor))
                .observeOn(mPostExecutionThread.scheduler)
                .subscribe(subscriber)
        subscriptions.add(subscription)
    }
}
