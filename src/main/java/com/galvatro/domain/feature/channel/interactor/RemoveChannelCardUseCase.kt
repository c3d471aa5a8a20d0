/*
 * Removes cards from a channel through the repository and passes the ResponseResult to a
 * SingleSubscriber. executeRemoveCards is the only public method that starts a removal. It
 * subscribes on the thread executor, receives on the post-execution scheduler, and stores the
 * subscription only in a composite.
 */
package com.galvatro.domain.feature.channel.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.channel.repository.ChannelRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.ResponseResult
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class RemoveChannelCardUseCase(private val mThreadExecutor: ThreadExecutor, private val mPostExecutionThread: PostExecutionThread, private val mChannelRepository: ChannelRepository) : UseCase(mThreadExecutor, mPostExecutionThread) {

    private val subscriptions = CompositeSubscription()

    public override fun buildUseCaseObservable(): Observable<*>? {
        return null
    }

    override fun unsubscribe() {
        super.unsubscribe()
        // clear() cancels pending removals but keeps the composite usable, so the use case can run
        // again after unsubscribe.
        subscriptions.clear()
    }

    /**
     * Removal goes through removeChannelCards with the given card ids; an empty list is passed on
     * as is.
     */
    private fun removeCardsSingle(channelId: Int, cardIds: List<String>): Single<ResponseResult>? {
        return mChannelRepository.removeChannelCards(channelId, cardIds)
    }

    fun executeRemoveCards(
        subscriber: SingleSubscriber<ResponseResult>,
        channelId: Int,
        cardIds: List<String>
    ) {
        val subscription = removeCardsSingle(channelId, cardIds)
            ?.subscribeOn(Schedulers.from(mThreadExecutor))
            ?.observeOn(mPostExecutionThread.getScheduler())
            ?.subscribe(subscriber)

        // Each call adds its own subscription, so concurrent removals can all be cancelled
        // together.
        subscriptions.add(subscription)
    }
}
