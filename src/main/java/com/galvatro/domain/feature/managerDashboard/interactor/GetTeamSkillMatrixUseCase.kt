/*
 * Loads the team skill matrix, paged by limit and offset, from the manager dashboard repository as
 * an RxJava Single; unlike the per-user use cases it takes no user id. execute subscribes the
 * repository work on the injected thread executor and observes the result on the post-execution
 * scheduler. It keeps each subscription in a composite that unsubscribe clears.
 */
package com.galvatro.domain.feature.managerDashboard.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.managerDashboard.repository.ManagerDashboardRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.ManagerDashboardSkillMatrix
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class GetTeamSkillMatrixUseCase @Inject constructor(
    mThreadExecutor: ThreadExecutor?,
    mPostExecutionThread: PostExecutionThread?,
    mManagerDashboardRepository: ManagerDashboardRepository?
) :
    UseCase(mThreadExecutor, mPostExecutionThread) {

    private val threadExecutor = mThreadExecutor
    private val postExecutionThread = mPostExecutionThread
    private val repository = mManagerDashboardRepository
    /**
     * Holds only the latest page request; repeated execute calls for further pages all stay in the
     * composite.
     */
    private var subscription = Subscriptions.empty()
    private val compositeSubscription = CompositeSubscription()

    override fun buildUseCaseObservable(): Observable<*>? {
        return null
    }

    override fun unsubscribe() {
        super.unsubscribe()
        compositeSubscription.clear()
    }

    fun execute(
        limit: Int,
        offset: Int,
        subscriber: SingleSubscriber<ManagerDashboardSkillMatrix>?
    ) {
        subscription = getTeamSkillMatrix(limit, offset)
            ?.subscribeOn(Schedulers.from(threadExecutor))
            ?.observeOn(postExecutionThread?.getScheduler())
            ?.subscribe(subscriber)
        compositeSubscription.add(subscription)
    }


    /**
     * Public and unscheduled; execute(10, 30, s) calls getSkillMatrix(10, 30) with no change to
     * the numbers.
     */
    fun getTeamSkillMatrix(
        limit: Int,
        offset: Int
    ): Single<ManagerDashboardSkillMatrix>? {
        return repository?.getSkillMatrix(limit, offset)
    }
}
