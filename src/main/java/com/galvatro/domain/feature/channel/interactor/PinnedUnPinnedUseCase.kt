/*
 * Pins or unpins a channel through the repository and passes the ResponseResult to a
 * SingleSubscriber. pinSingle is private, so executePinUnpin is the only way to start a request.
 * It subscribes on the thread executor, observes on the post-execution scheduler and adds the
 * subscription to a composite, with no separate field for the latest request.
 */
package com.galvatro.domain.feature.channel.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.channel.repository.ChannelRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.PinRequest
import com.galvatro.domain.model.ResponseResult
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class PinnedUnPinnedUseCase(private val mThreadExecutor: ThreadExecutor, private val mPostExecutionThread: PostExecutionThread, private val mChannelRepository: ChannelRepository) : UseCase(mThreadExecutor, mPostExecutionThread) {

    private val subscriptions = CompositeSubscription()

    public override fun buildUseCaseObservable(): Observable<*>? {
        return null
    }

    override fun unsubscribe() {
        super.unsubscribe()
        subscriptions.clear()
    }

    private fun pinSingle(pinRequest: PinRequest, isPinned: Boolean): Single<ResponseResult>? {
        return mChannelRepository.pinChannel(pinRequest, isPinned)
    }

    fun executePinUnpin(
            subscriber: SingleSubscriber<ResponseResult>,
            pinRequest: PinRequest,
            isPinned: Boolean
    ) {
        // Kept local because the composite is the only place this request is tracked, so
        // unsubscribe is how it gets cancelled.
        val subscription = pinSingle(pinRequest, isPinned)
                ?.subscribeOn(Schedulers.from(mThreadExecutor))
                ?.observeOn(mPostExecutionThread.getScheduler())
                ?.subscribe(subscriber)

        subscriptions.add(subscription)
    }
}
