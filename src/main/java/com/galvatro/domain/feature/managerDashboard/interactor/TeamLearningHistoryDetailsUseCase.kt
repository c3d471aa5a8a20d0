/*
 * Fetches assignments for a team's learning history between a start and an end date, filtered by
 * state list, date scope and time zone. The arguments pass unchanged to the repository's
 * date-range query. executeLearningHistoryDetails runs that query on the injected executor and
 * delivers the result on the post-execution scheduler. It keeps the subscription in a composite
 * that unsubscribe clears.
 */
package com.galvatro.domain.feature.managerDashboard.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.managerDashboard.repository.ManagerDashboardRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.ManagerAssignmentModel
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class TeamLearningHistoryDetailsUseCase @Inject constructor(mThreadExecutor: ThreadExecutor?,
                                                            mPostExecutionThread: PostExecutionThread?,
                                                            private val repository: ManagerDashboardRepository?)
    : UseCase(mThreadExecutor, mPostExecutionThread) {

    private val threadExecutor: ThreadExecutor? = mThreadExecutor
    private val postExecutionThread: PostExecutionThread? = mPostExecutionThread
    private var subscription = Subscriptions.empty()
    /**
     * Holds every history request started here; clearing it in unsubscribe cancels those still
     * pending.
     */
    private val subscriptions = CompositeSubscription()

    override fun buildUseCaseObservable(): Observable<*>? {
        return null
    }

    override fun unsubscribe() {
        super.unsubscribe()
        subscriptions.clear()
    }

    fun createLearningHistorySingle(startDate: String?, endDate: String?, state: ArrayList<String>, dateScope: String, tz: String?)
            : Single<ManagerAssignmentModel>? {
        // All five arguments reach the repository in the same order; this method adds no
        // threading.
        return repository?.getAssignmentsByDateRange(startDate, endDate, state, dateScope, tz)
    }

    fun executeLearningHistoryDetails(startDate: String?, endDate: String?, state: ArrayList<String>, dateScope: String, tz: String?,
                                subscriber: SingleSubscriber<ManagerAssignmentModel>) {
        subscription = createLearningHistorySingle(startDate, endDate, state, dateScope, tz)
                ?.subscribeOn(Schedulers.from(threadExecutor))
                ?.observeOn(postExecutionThread?.getScheduler())
                ?.subscribe(subscriber)
        // Only a non-null subscription is added; a null repository makes the whole chain null, and
        // that case is skipped.
        subscription?.let { subscriptions.add(it) }
    }
}
