/*
 * Loads the assignment-tab data for the manager dashboard from a single parameter object and hands
 * the resulting ManagerAssignmentModel to a caller-supplied subscriber.
 * executeAssignmentTabDetails gets the repository Single from createAssignmentTabSingle and moves
 * the work onto the injected executor. It delivers the result on the post-execution scheduler and
 * adds the subscription to a composite. unsubscribe empties that composite, which cancels every
 * request this instance has started.
 */
package com.galvatro.domain.feature.managerDashboard.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.managerDashboard.repository.ManagerDashboardRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.ManagerAssignmentModel
import com.galvatro.domain.model.ManagerDashboardConsumptionParameter
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class ManagerDashboardAssignmentTabAssignementsDetailsUseCase @Inject constructor(mThreadExecutor: ThreadExecutor?,
                                                          mPostExecutionThread: PostExecutionThread?,
                                                          private val repository: ManagerDashboardRepository?)
    : UseCase(mThreadExecutor, mPostExecutionThread) {

    private val threadExecutor: ThreadExecutor? = mThreadExecutor
    private val postExecutionThread: PostExecutionThread? = mPostExecutionThread
    /**
     * Overwritten on every execute call, so it only ever refers to the newest request.
     */
    private var subscription = Subscriptions.empty()
    private val subscriptions = CompositeSubscription()

    override fun buildUseCaseObservable(): Observable<*>? {
        return null
    }

    override fun unsubscribe() {
        super.unsubscribe()
        // The composite is cleared rather than unsubscribed, so the same instance keeps accepting
        // requests after the screen releases it.
        subscriptions.clear()
    }

    fun createAssignmentTabSingle(parameter: ManagerDashboardConsumptionParameter?)
            : Single<ManagerAssignmentModel>? {
        return repository?.getConsumptionAssignments(parameter)
    }

    fun executeAssignmentTabDetails(parameter: ManagerDashboardConsumptionParameter?,
                                 subscriber: SingleSubscriber<ManagerAssignmentModel>) {
        // subscribeOn moves the repository call onto the executor's thread, and observeOn delivers
        // success or error to the subscriber on the post-execution scheduler.
        subscription = createAssignmentTabSingle(parameter)
                ?.subscribeOn(Schedulers.from(threadExecutor))
                ?.observeOn(postExecutionThread?.getScheduler())
                ?.subscribe(subscriber)
        subscriptions.add(subscription)
    }
}
