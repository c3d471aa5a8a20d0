/*
 * Serves two manager-dashboard statistics requests: one for a single user's stats by id, and one
 * for the team as a whole. Each execute method takes its Single from the matching create method,
 * runs it on the injected executor and delivers the result on the post-execution scheduler. Both
 * requests write the same subscription field and add to the same composite. Calling unsubscribe
 * therefore cancels individual and team requests together.
 */
package com.galvatro.domain.feature.managerDashboard.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.managerDashboard.repository.ManagerDashboardRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.MDIndividualStats
import com.galvatro.domain.model.MDTeamStats
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class TeamOrIndividualStatsUseCase @Inject constructor(mThreadExecutor: ThreadExecutor?,
                                                       mPostExecutionThread: PostExecutionThread?,
                                                       private val repository: ManagerDashboardRepository?)

    : UseCase(mThreadExecutor, mPostExecutionThread) {

    private val threadExecutor: ThreadExecutor? = mThreadExecutor
    private val postExecutionThread: PostExecutionThread? = mPostExecutionThread
    /**
     * Shared by both execute methods, so it reflects whichever request started last.
     */
    private var subscription = Subscriptions.empty()
    /**
     * Declared nullable, but it is assigned a composite at construction and never reassigned, so
     * the safe calls below always reach it.
     */
    private val subscriptions: CompositeSubscription? = CompositeSubscription()

    override fun buildUseCaseObservable(): Observable<*>? {
        return null
    }

    override fun unsubscribe() {
        super.unsubscribe()
        // Clears rather than unsubscribes the composite, so both kinds of request can be started
        // again on this instance.
        subscriptions?.clear()
    }

    fun executeIndividualStats(userId: String, subscriber: SingleSubscriber<MDIndividualStats?>) {
        // The Single emits MDIndividualStats, and the subscriber accepts the nullable form of that
        // type, so the non-null value fits.
        subscription = createIndividualStatsSingle(userId)?.subscribeOn(Schedulers.from(threadExecutor))
                ?.observeOn(postExecutionThread?.getScheduler())?.subscribe(subscriber)
        // Adds the subscription only when the chain produced one; a null repository yields null,
        // and that case is skipped.
        subscription?.let { subscriptions?.add(it) }
    }

    fun executeTeamStats(subscriber: SingleSubscriber<MDTeamStats>) {
        subscription = createTeamStatsSingle()?.subscribeOn(Schedulers.from(threadExecutor))
                ?.observeOn(postExecutionThread?.getScheduler())?.subscribe(subscriber)
        subscriptions?.add(subscription)
    }

    fun createIndividualStatsSingle(userId: String): Single<MDIndividualStats>? {
        // The user id passes to the repository unchanged, and no threading is applied here.
        return repository?.getIndividualStats(userId)
    }

    fun createTeamStatsSingle(): Single<MDTeamStats>? {
        return repository?.getTeamStats()
    }
}
