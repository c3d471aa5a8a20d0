/*
 * Requests manager-dashboard consumption figures for a parameter object and delivers them to a
 * subscriber off the executor thread. createConsumptionSingle supplies the raw repository Single.
 * executeConsumptionDetails adds the threading, subscribes the caller and keeps the subscription
 * in a composite, so a later unsubscribe cancels any request still in flight. Several calls can
 * overlap, because each adds its own entry to the composite.
 */
package com.galvatro.domain.feature.managerDashboard.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.managerDashboard.repository.ManagerDashboardRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.ManagerDashboardConsumption
import com.galvatro.domain.model.ManagerDashboardConsumptionParameter
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class ManagerDashboardConsumptionDetailsUseCase @Inject constructor(mThreadExecutor: ThreadExecutor?,
                                                                    mPostExecutionThread: PostExecutionThread?,
                                                                    private val repository: ManagerDashboardRepository?)
    :  UseCase(mThreadExecutor, mPostExecutionThread) {

    private val threadExecutor: ThreadExecutor? = mThreadExecutor
    private val postExecutionThread: PostExecutionThread? = mPostExecutionThread
    /**
     * Tracks the newest request only; cancelling all of them relies on the composite.
     */
    private var subscription = Subscriptions.empty()
    private val subscriptions = CompositeSubscription()

    override fun buildUseCaseObservable(): Observable<*>? {
        return null
    }

    override fun unsubscribe() {
        super.unsubscribe()
        // The base class's cleanup runs first, then every consumption request started here is
        // unsubscribed and dropped from the composite.
        subscriptions.clear()
    }

    fun createConsumptionSingle(parameter: ManagerDashboardConsumptionParameter?)
            : Single<ManagerDashboardConsumption>? {
        // The parameter reaches the repository unchanged, and no threading is applied at this
        // point.
        return repository?.getConsumption(parameter)
    }

    fun executeConsumptionDetails(parameter: ManagerDashboardConsumptionParameter?,
                                   subscriber: SingleSubscriber<ManagerDashboardConsumption>) {
        // Work runs on a scheduler built from the injected executor, and the subscriber's
        // callbacks arrive on the post-execution thread's scheduler.
        subscription = createConsumptionSingle(parameter)
                ?.subscribeOn(Schedulers.from(threadExecutor))
                ?.observeOn(postExecutionThread?.getScheduler())
                ?.subscribe(subscriber)
        subscriptions.add(subscription)
    }
}
