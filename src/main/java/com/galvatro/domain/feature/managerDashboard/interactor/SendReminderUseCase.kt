/*
 * Sends a reminder through the manager-dashboard repository and reports the ResponseResult to the
 * caller's subscriber. The request Single is private, so executeSendReminder is the only way in.
 * It runs the call on the injected executor and delivers the reply on the post-execution
 * scheduler. The subscription goes into a composite that unsubscribe clears.
 */
package com.galvatro.domain.feature.managerDashboard.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.managerDashboard.repository.ManagerDashboardRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.SendReminderParameter
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class SendReminderUseCase @Inject constructor(mThreadExecutor: ThreadExecutor?,
                                              mPostExecutionThread: PostExecutionThread?,
                                              private val repository: ManagerDashboardRepository?) :
    UseCase(mThreadExecutor, mPostExecutionThread) {

    private val threadExecutor: ThreadExecutor? = mThreadExecutor
    private val postExecutionThread: PostExecutionThread? = mPostExecutionThread
    private var subscription = Subscriptions.empty()
    /**
     * Collects every reminder request, so unsubscribe can cancel any that have not yet replied.
     */
    private val subscriptions = CompositeSubscription()

    override fun buildUseCaseObservable(): Observable<*>? = null

    override fun unsubscribe() {
        super.unsubscribe()
        subscriptions.clear()
    }

    private fun createReminderSingle(parameter: SendReminderParameter?)
            : Single<ResponseResult>? {
        // Private, so the repository call is never started without the executor and post-execution
        // schedulers below.
        return repository?.sendReminder(parameter)
    }

    fun executeSendReminder(parameter: SendReminderParameter?,
                                  subscriber: SingleSubscriber<ResponseResult>) {
        subscription = createReminderSingle(parameter)
            ?.subscribeOn(Schedulers.from(threadExecutor))
            ?.observeOn(postExecutionThread?.getScheduler())
            ?.subscribe(subscriber)
        // The let skips the composite when the chain produced null, which happens whenever
        // repository is null.
        subscription?.let { subscriptions.add(it) }
    }
}
