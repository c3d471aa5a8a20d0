/*
 * Fetches one user's assigned-learning matrix from the manager dashboard repository as an RxJava
 * Single. The repository call runs on the injected thread executor, and the result is delivered on
 * the post-execution scheduler. Each execute call subscribes the caller's SingleSubscriber and
 * records the subscription in a shared composite, so one unsubscribe call cancels every request
 * still in flight.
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

class GetAssignedLearningMatrixForAssginmentUseCase @Inject constructor(
    mThreadExecutor: ThreadExecutor?,
    mPostExecutionThread: PostExecutionThread?,
    mManagerDashboardRepository: ManagerDashboardRepository?
) :
    UseCase(mThreadExecutor, mPostExecutionThread) {

    private val threadExecutor = mThreadExecutor
    private val postExecutionThread = mPostExecutionThread
    private val repository = mManagerDashboardRepository
    /**
     * Holds only the most recent request; earlier ones stay reachable through
     * compositeSubscription.
     */
    private var subscription = Subscriptions.empty()
    private val compositeSubscription = CompositeSubscription()

    override fun buildUseCaseObservable(): Observable<*>? {
        return null
    }

    override fun unsubscribe() {
        super.unsubscribe()
        // clear() unsubscribes everything added so far but, unlike unsubscribe(), leaves the
        // composite open, so later execute calls are still tracked.
        compositeSubscription.clear()
    }

    fun execute(
        userId: String?,
        subscriber: SingleSubscriber<ManagerDashboardAssignedLearningMatrix>?
    ) {
        subscription = getAssignedLearningMatrix(userId)
            ?.subscribeOn(Schedulers.from(threadExecutor))
            ?.observeOn(postExecutionThread?.getScheduler())
            ?.subscribe(subscriber)
        compositeSubscription.add(subscription)
    }

    fun getAssignedLearningMatrix(userId: String?): Single<ManagerDashboardAssignedLearningMatrix>? {
        return repository?.getUserAssignedLearning(userId)
    }
}
