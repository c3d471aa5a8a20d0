/*
 * Requests a reportee summary from the manager dashboard repository as a Single of String and
 * hands it to the caller's SingleSubscriber. The repository call is subscribed on the injected
 * thread executor and the result is observed on the post-execution scheduler. Each subscription
 * joins a composite that unsubscribe clears, cancelling any downloads still pending.
 */
package com.galvatro.domain.feature.managerDashboard.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.managerDashboard.repository.ManagerDashboardRepository
import com.galvatro.domain.interactor.UseCase
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class GetDownloadLearningReportUseCase @Inject constructor(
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
        // clear() keeps the composite usable for later execute calls.
        compositeSubscription.clear()
    }

    fun execute(
        reporteeId: String?,
        subscriber: SingleSubscriber<String>?
    ) {
        subscription = getLearningReport(reporteeId)
            ?.subscribeOn(Schedulers.from(threadExecutor))
            ?.observeOn(postExecutionThread?.getScheduler())
            ?.subscribe(subscriber)
        compositeSubscription.add(subscription)
    }

    /**
     * Public so callers can obtain the raw Single; used that way it carries no scheduler and is
     * not cancelled by unsubscribe.
     */
    fun getLearningReport(reporteeId: String?): Single<String>? {
        return repository?.getReporteeSummary(reporteeId)
    }
}
