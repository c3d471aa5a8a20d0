/*
 * Loads one page of channels for a user, using offset, limit, a refresh flag and ordering, and
 * delivers the list to a SingleSubscriber on the post-execution scheduler. executeGetAllChannels
 * subscribes on the thread executor. It stores the newest subscription in a field and adds it to a
 * composite that unsubscribe clears.
 */
package com.galvatro.domain.feature.channel.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.channel.repository.ChannelRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.Channel
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class GetAllChannelUseCase(private val mThreadExecutor: ThreadExecutor, private val mPostExecutionThread: PostExecutionThread, private val mChannelRepository: ChannelRepository) : UseCase(mThreadExecutor, mPostExecutionThread) {

    private var subscription: Subscription? = Subscriptions.empty()
    private val subscriptions = CompositeSubscription()

    public override fun buildUseCaseObservable(): Observable<*>? {
        return null
    }

    override fun unsubscribe() {
        super.unsubscribe()
        subscriptions.clear()
    }

    fun getAllChannelsSingle(uid: Int, offset: Int, limit: Int, pullToRefresh: Boolean, orderBy: String?, sortBy: String?): Single<List<Channel>>? {
        // getChannelsPage takes limit before offset, the reverse of this method's order, so offset
        // 20 with limit 10 becomes getChannelsPage(uid, 10, 20, ...).
        return mChannelRepository.getChannelsPage(uid, limit, offset, pullToRefresh, orderBy, sortBy)
    }

    fun executeGetAllChannels(subscriber: SingleSubscriber<List<Channel>>, uid: Int, offset: Int, limit: Int, pullToRefresh: Boolean, orderBy: String?, sortBy: String?) {
        // getAllChannelsSingle runs on the calling thread; only the subscription to the returned
        // Single moves onto the executor.
        subscription = getAllChannelsSingle(uid, offset, limit, pullToRefresh, orderBy, sortBy)
                ?.subscribeOn(Schedulers.from(mThreadExecutor))
                ?.observeOn(mPostExecutionThread.getScheduler())
                ?.subscribe(subscriber)

        subscriptions.add(subscription)
    }
}
