/*
 * Saves a channel tuning through the channel repository away from the caller's thread and passes
 * the resulting ResponseResult to a SingleSubscriber that the caller supplies. updateProgramming
 * builds the request, runs it on the injected executor, delivers the result on the post-execution
 * scheduler and records the subscription. unsubscribe cancels every recorded request.
 */
package com.galvatro.domain.feature.channelV2.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.ChannelTuning
import com.galvatro.domain.model.ResponseResult
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class UpdateProgrammingUseCase @Inject constructor(mThreadExecutor: ThreadExecutor, mPostExecutionThread: PostExecutionThread,
                                                   mCreateChannelV2Repository: CreateChannelV2Repository) : UseCase(mThreadExecutor, mPostExecutionThread) {

    private val threadExecutor = mThreadExecutor
    private val postExecutionThread = mPostExecutionThread
    private val createChannelV2Repository = mCreateChannelV2Repository

    /**
     * Holds only the latest request's subscription, because each updateProgramming call overwrites
     * it; the composite below keeps all of them.
     */
    private var subscription: Subscription? = Subscriptions.empty()
    private val subscriptions = CompositeSubscription()

    override fun buildUseCaseObservable(): Observable<out Any>? {
        return null
    }

    private fun createUpdateSingle(channelTuning: ChannelTuning): Single<ResponseResult> {
        return createChannelV2Repository.saveChannelTuning(channelTuning)
    }

    override fun unsubscribe() {
        super.unsubscribe()
        // clear() unsubscribes every held request but leaves the composite usable, so
        // updateProgramming can still be called after this.
        subscriptions.clear()
    }

    fun updateProgramming(channelTuning: ChannelTuning, singleSubscriber: SingleSubscriber<ResponseResult>) {
        // The save runs on a scheduler built from threadExecutor, and onSuccess or onError reaches
        // singleSubscriber on the post-execution scheduler.
        subscription = createUpdateSingle(channelTuning)
                ?.subscribeOn(Schedulers.from(threadExecutor))
                ?.observeOn(postExecutionThread.getScheduler())
                ?.subscribe(singleSubscriber)
        subscriptions.add(subscription)
    }
}
