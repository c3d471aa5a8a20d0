/*
 * Sends a subscribe or unsubscribe toggle for one channel to the channel repository and passes the
 * ResponseResult to the caller's SingleSubscriber. executeSubscribeChannel subscribes to the
 * repository Single on the thread executor and delivers the result on the post-execution
 * scheduler. It records the subscription both in a field and in a composite, and unsubscribe
 * cancels everything the composite holds.
 */
package com.galvatro.domain.feature.channel.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.channel.repository.ChannelRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.ResponseResult
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class ChannelSubscribeUnSubscribeUseCase @Inject
constructor(private val mThreadExecutor: ThreadExecutor, private val mPostExecutionThread: PostExecutionThread, private val mChannelRepository: ChannelRepository) : UseCase(mThreadExecutor, mPostExecutionThread) {

    // Holds only the most recent request, because each execute call overwrites it; earlier
    // requests stay reachable only through the composite.
    private var subscription: Subscription? = Subscriptions.empty()
    private val subscriptions = CompositeSubscription()

    public override fun buildUseCaseObservable(): Observable<*>? {
        return null
    }

    override fun unsubscribe() {
        super.unsubscribe()
        // clear() cancels and drops the tracked requests but, unlike unsubscribe() on the
        // composite, leaves it open, so later execute calls are still tracked.
        subscriptions.clear()
    }

    fun subscribeChannelSingle(channelId: Int, isUserSubscribedToChannel: Boolean): Single<ResponseResult>? {
        return mChannelRepository.toggleChannelVisibility(channelId, isUserSubscribedToChannel)
    }

    fun executeSubscribeChannel(subscriber: SingleSubscriber<ResponseResult>, channelId: Int, isUserSubscribedToChannel: Boolean) {
        subscription = subscribeChannelSingle(channelId, isUserSubscribedToChannel)
                ?.subscribeOn(Schedulers.from(mThreadExecutor))
                ?.observeOn(mPostExecutionThread.getScheduler())
                ?.subscribe(subscriber)

        subscriptions.add(subscription)
    }

}
