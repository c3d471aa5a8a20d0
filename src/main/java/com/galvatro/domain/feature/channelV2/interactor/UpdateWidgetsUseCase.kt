/*
 * Sends a Widgets value to the channel repository's update call and delivers the Widgets that the
 * repository returns to a caller-supplied SingleSubscriber. updateWidgets runs the request on the
 * injected executor, observes it on the post-execution scheduler and adds the subscription to a
 * composite. Calling unsubscribe afterward cancels any update still running.
 */
package com.galvatro.domain.feature.channelV2.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.Widgets
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class UpdateWidgetsUseCase @Inject constructor(mThreadExecutor: ThreadExecutor, mPostExecutionThread: PostExecutionThread,
                                               mCreateChannelV2Repository: CreateChannelV2Repository) : UseCase(mThreadExecutor, mPostExecutionThread) {

    private val threadExecutor = mThreadExecutor
    private val postExecutionThread = mPostExecutionThread
    private val createChannelV2Repository = mCreateChannelV2Repository

    /**
     * This field is replaced on every updateWidgets call, so it references only the newest
     * request.
     */
    private var subscription: Subscription? = Subscriptions.empty()
    private val subscriptions = CompositeSubscription()

    override fun buildUseCaseObservable(): Observable<out Any>? {
        return null
    }

    private fun createUpdateSingle(widgetParameter: Widgets): Single<Widgets> {
        return createChannelV2Repository.updateWidgets(widgetParameter)
    }

    override fun unsubscribe() {
        super.unsubscribe()
        // The composite is cleared rather than unsubscribed, so it can still accept later
        // updateWidgets calls.
        subscriptions.clear()
    }

    fun updateWidgets(widgetParameter: Widgets, singleSubscriber: SingleSubscriber<Widgets>) {
        // The repository call executes on a scheduler wrapping threadExecutor, and the result is
        // handed to singleSubscriber on the post-execution scheduler.
        subscription = createUpdateSingle(widgetParameter)
                ?.subscribeOn(Schedulers.from(threadExecutor))
                ?.observeOn(postExecutionThread.getScheduler())
                ?.subscribe(singleSubscriber)
        subscriptions.add(subscription)
    }
}
