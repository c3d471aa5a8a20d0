/*
 * Saves a Widgets value through the channel repository and hands the result to a caller's
 * subscriber. executeCreateWidgets subscribes at once. The repository call runs on threads from
 * the injected executor, and success or error arrives on the post-execution scheduler. Each
 * subscription goes into one composite, so unsubscribe cancels every pending save.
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

class CreateWidgetsUseCase @Inject constructor(
    private val threadExecutor: ThreadExecutor,
    private val postExecutionThread: PostExecutionThread,
    private val repository: CreateChannelV2Repository
) : UseCase(threadExecutor, postExecutionThread) {

    private var subscription: Subscription? = Subscriptions.empty()
    /**
     * Holds every save this instance started; clear() cancels them yet keeps the composite open
     * for later calls.
     */
    private val subscriptions = CompositeSubscription()

    private fun createWidgets(widgetParameter: Widgets): Single<Widgets>? {
        return repository.saveWidgets(widgetParameter)
    }

    override fun buildUseCaseObservable(): Observable<*>? {
        return null
    }

    override fun unsubscribe() {
        super.unsubscribe()
        subscriptions.clear()
    }

    fun executeCreateWidgets(
        widgetParameter: Widgets,
        subscriber: SingleSubscriber<Widgets>
    ) {

        // Overwritten on each call, so this field only refers to the latest save.
        subscription = createWidgets(widgetParameter)
            ?.subscribeOn(Schedulers.from(threadExecutor))
            ?.observeOn(postExecutionThread.getScheduler())
            ?.subscribe(subscriber)
        subscriptions.add(subscription)

    }
}
