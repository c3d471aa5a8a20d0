/*
 * Searches one reportee's assigned learning through the manager dashboard repository, narrowed by
 * a query and paged by limit and offset, and returns it as an RxJava Single. execute builds that
 * Single, runs it on the injected thread executor and delivers the result on the post-execution
 * scheduler. It keeps each subscription in a composite, so unsubscribe cancels every search still
 * running.
 */
package com.galvatro.domain.feature.managerDashboard.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.managerDashboard.repository.ManagerDashboardRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.ManagerDashboardAssignedLearningMatrix
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class GetReporteeAssignedLearningMatrixUseCase @Inject constructor(
    mThreadExecutor: ThreadExecutor?,
    mPostExecutionThread: PostExecutionThread?,
    mManagerDashboardRepository: ManagerDashboardRepository?
) :
    UseCase(mThreadExecutor, mPostExecutionThread) {

    private val threadExecutor = mThreadExecutor
    private val postExecutionThread = mPostExecutionThread
    private val repository = mManagerDashboardRepository
    /**
     * Tracks only the latest search; each execute replaces it while the composite keeps all of
     * them.
     */
    private var subscription = Subscriptions.empty()
    private val compositeSubscription = CompositeSubscription()

    override fun buildUseCaseObservable(): Observable<*>? {
        return null
    }

    override fun unsubscribe() {
        super.unsubscribe()
        // clear() leaves the composite open so later searches are still tracked.
        compositeSubscription.clear()
    }

    fun execute(
        reporteeId: String?,
        searchQuery: String?,
        limit: Int,
        offset: Int,
        subscriber: SingleSubscriber<ManagerDashboardAssignedLearningMatrix>?
    ) {
        // All four arguments pass through unchanged: execute(id, q, 10, 0, s) calls
        // searchReporteeAssignedLearning(id, q, 10, 0).
        subscription = getReporteeLearningMatrix(reporteeId, searchQuery, limit, offset)
            ?.subscribeOn(Schedulers.from(threadExecutor))
            ?.observeOn(postExecutionThread?.getScheduler())
            ?.subscribe(subscriber)
        compositeSubscription.add(subscription)
    }

    fun getReporteeLearningMatrix(
        reporteeId: String?,
        searchQuery: String?,
        limit: Int,
        offset: Int
    ): Single<ManagerDashboardAssignedLearningMatrix>? {
        return repository?.searchReporteeAssignedLearning(reporteeId, searchQuery, limit, offset)
    }
}
