/*
 * Looks up teams and individuals that match a SearchOption through the group list repository and
 * delivers the TeamsAndIndividuals result to a SingleSubscriber. execute builds the Single with
 * getAssignedTeams, runs the subscription on the executor-backed scheduler and observes it on the
 * post-execution scheduler. Each subscription is added to a composite that unsubscribe clears.
 */
package com.galvatro.domain.feature.smartSearch.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.SearchOption
import com.galvatro.domain.model.TeamsAndIndividuals
import javax.inject.Inject
import org.jetbrains.annotations.NotNull
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class GetAssignedTeamsUseCase @Inject constructor(
        private val groupListRepository: GroupListRepository,
        private val threadExecutor: ThreadExecutor, private val postExecutionThread: PostExecutionThread) :
        UseCase(threadExecutor, postExecutionThread) {

    private var subscription: Subscription? = Subscriptions.empty()
    private val subscriptions: CompositeSubscription = CompositeSubscription()

    /**
     * Only clears the composite; the base unsubscribe is not called.
     */
    override fun unsubscribe() = subscriptions.clear()

    override fun buildUseCaseObservable(): Observable<*>? = null

    fun execute(subscriber: SingleSubscriber<TeamsAndIndividuals>?, @NotNull searchOption: SearchOption) {
        subscription = getAssignedTeams(searchOption)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.scheduler)
                .subscribe(subscriber)
        subscriptions.add(subscription)
    }

    @NotNull
    fun getAssignedTeams(@NotNull searchOption: SearchOption): Single<TeamsAndIndividuals> = groupListRepository.searchTeamsAndIndividualsByCriteria(searchOption)
}
