/*
 * Fetches a manager's assignments due at a given time from the dashboard repository as a Single,
 * runs it on the injected executor and delivers the outcome on the post-execution scheduler.
 * executeAssignmentDetails builds the Single through createAssignmentSingle, attaches the caller's
 * subscriber and records the subscription in a shared composite. unsubscribe releases every
 * request started so far, and the use case can still take new requests afterward.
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

class ManagerAssignmentDetailsUseCase @Inject constructor(mThreadExecutor: ThreadExecutor?,
                                                          mPostExecutionThread: PostExecutionThread?,
                                                          private val repository: ManagerDashboardRepository?)
    : UseCase(mThreadExecutor, mPostExecutionThread) {

    private val threadExecutor: ThreadExecutor? = mThreadExecutor
    private val postExecutionThread: PostExecutionThread? = mPostExecutionThread
    /**
     * Holds only the latest request's subscription, because each execute call overwrites it;
     * earlier requests stay reachable only through the composite below.
     */
    private var subscription = Subscriptions.empty()
    private val subscriptions = CompositeSubscription()

    override fun buildUseCaseObservable(): Observable<*>? {
        return null
    }

    override fun unsubscribe() {
        super.unsubscribe()
        // clear() unsubscribes and removes the tracked requests but leaves the composite open, so
        // later execute calls still add live subscriptions.
        subscriptions.clear()
    }

    fun createAssignmentSingle(dueAt: String?, state: ArrayList<String>, tz: String?)
            : Single<ManagerAssignmentModel>? {
        // Returns the repository's Single with no schedulers applied, so a caller subscribing to
        // it directly picks its own threads.
        return repository?.getAssignmentsByDueDate(dueAt, state, tz)
    }

    fun executeAssignmentDetails(dueAt: String?,
                                 state: ArrayList<String>,
                                 tz: String?,
                                 subscriber: SingleSubscriber<ManagerAssignmentModel>) {
        subscription = createAssignmentSingle(dueAt, state, tz)
                ?.subscribeOn(Schedulers.from(threadExecutor))
                ?.observeOn(postExecutionThread?.getScheduler())
                ?.subscribe(subscriber)
        subscriptions.add(subscription)
    }
}
