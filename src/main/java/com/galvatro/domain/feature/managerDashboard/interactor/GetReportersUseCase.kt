/*
 * Fetches the reporters list from the manager dashboard repository as an RxJava Single, taking no
 * arguments. execute runs the repository call on the injected thread executor and delivers the
 * result to the caller's SingleSubscriber on the post-execution scheduler. It records the
 * subscription in a composite, so unsubscribe cancels any fetch still pending.
 */
package com.galvatro.domain.feature.managerDashboard.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.managerDashboard.repository.ManagerDashboardRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.Reporters
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class GetReportersUseCase @Inject constructor(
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
        compositeSubscription.clear()
    }

    fun execute(
        subscriber: SingleSubscriber<Reporters>
    ) {
        subscription = getReporters()
            ?.subscribeOn(Schedulers.from(threadExecutor))
            ?.observeOn(postExecutionThread?.getScheduler())
            ?.subscribe(subscriber)
        compositeSubscription.add(subscription)
    }

    /**
     * Private, so execute is the only way in and every fetch gets scheduled and tracked.
     */
    private fun getReporters(): Single<Reporters>? {
        return repository?.getReporters()
    }
}
