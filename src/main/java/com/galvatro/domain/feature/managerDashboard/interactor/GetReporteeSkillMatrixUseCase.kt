/*
 * Loads a skill matrix for one user, paged by limit and offset, from the manager dashboard
 * repository as an RxJava Single. execute subscribes the caller's SingleSubscriber with the
 * repository work on the injected thread executor and the result on the post-execution scheduler.
 * It adds the subscription to a composite that unsubscribe clears.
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

class GetReporteeSkillMatrixUseCase @Inject constructor(
    mThreadExecutor: ThreadExecutor?,
    mPostExecutionThread: PostExecutionThread?,
    mManagerDashboardRepository: ManagerDashboardRepository?
) :
    UseCase(mThreadExecutor, mPostExecutionThread) {

    private val threadExecutor = mThreadExecutor
    private val postExecutionThread = mPostExecutionThread
    private val repository = mManagerDashboardRepository
    private var subscription = Subscriptions.empty()
    private val compositeSubscription = CompositeSubscription()

    override fun buildUseCaseObservable(): Observable<*>? {
        return null
    }

    override fun unsubscribe() {
        super.unsubscribe()
        // clear() cancels pending loads yet keeps the composite open for later execute calls,
        // which unsubscribe() on the composite would not.
        compositeSubscription.clear()
    }

    fun execute(
        userId: String?,
        limit: Int,
        offset: Int,
        subscriber: SingleSubscriber<ManagerDashboardSkillMatrix>?
    ) {
        subscription = getReporteeSkillMatrix(userId, limit, offset)
            ?.subscribeOn(Schedulers.from(threadExecutor))
            ?.observeOn(postExecutionThread?.getScheduler())
            ?.subscribe(subscriber)
        compositeSubscription.add(subscription)
    }

    /**
     * Returns the unscheduled repository Single; limit and offset go through as given, so (u, 25,
     * 50) reaches getUserSkillMatrix(u, 25, 50).
     */
    fun getReporteeSkillMatrix(
        userId: String?,
        limit: Int,
        offset: Int
    ): Single<ManagerDashboardSkillMatrix>? =
        repository?.getUserSkillMatrix(userId, limit, offset)
}
