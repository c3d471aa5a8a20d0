/*
 * Loads widget data for a WidgetParameter from the channel repository and passes the resulting
 * WidgetsDataModel to a caller's subscriber. executeGetWidgets subscribes immediately. The load
 * runs on threads from the injected executor, and the subscriber is called on the post-execution
 * scheduler. Each subscription lands in one composite; unsubscribe runs the base unsubscribe and
 * then clears it, cancelling any load still pending.
 */
package com.galvatro.domain.feature.channelV2.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.WidgetParameter
import com.galvatro.domain.model.WidgetsDataModel
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class GetWidgetsUseCase @Inject constructor(
    private val threadExecutor: ThreadExecutor,
    private val postExecutionThread: PostExecutionThread,
    private val repository: CreateChannelV2Repository
) : UseCase(threadExecutor, postExecutionThread) {

    private var subscription: Subscription? = Subscriptions.empty()
    /**
     * Keeps every load this instance started, not just the latest.
     */
    private val subscriptions = CompositeSubscription()

    private fun getWidgets(widgetParameter: WidgetParameter): Single<WidgetsDataModel>? {
        return repository.getWidgetsData(widgetParameter)
    }

    override fun buildUseCaseObservable(): Observable<*>? {
        return null
    }

    override fun unsubscribe() {
        super.unsubscribe()
        subscriptions.clear()
    }

    fun executeGetWidgets(
        widgetParameter: WidgetParameter,
        subscriber: SingleSubscriber<WidgetsDataModel>
    ) {

        // subscribeOn sets where the load runs; observeOn sets where the subscriber is called.
        subscription = getWidgets(widgetParameter)
            ?.subscribeOn(Schedulers.from(threadExecutor))
            ?.observeOn(postExecutionThread.getScheduler())
            ?.subscribe(subscriber)
        subscriptions.add(subscription)

    }
}
