/*
 * Fetches channel followers in two ways: one page for a single channel as a Single, or followers
 * for a list of channel ids as an Observable that can emit more than once. Both execute methods
 * subscribe on the thread executor and deliver on the post-execution scheduler. Both add their
 * subscription to one composite, so a single unsubscribe call cancels requests from either path.
 */
package com.galvatro.domain.feature.channel.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.channel.repository.ChannelRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.Followers
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class GetChannelFollowersUseCase(private val mThreadExecutor: ThreadExecutor, private val mPostExecutionThread: PostExecutionThread, private val mChannelRepository: ChannelRepository) : UseCase(mThreadExecutor, mPostExecutionThread) {

    /**
     * Set only by executeFollowersSingle and holds its latest request; earlier ones remain in the
     * composite.
     */
    private var subscription: Subscription? = Subscriptions.empty()
    private val subscriptions = CompositeSubscription()

    public override fun buildUseCaseObservable(): Observable<*>? {
        return null
    }

    override fun unsubscribe() {
        super.unsubscribe()
        // The composite is cleared rather than unsubscribed, so the same instance can run new
        // requests after being stopped.
        subscriptions.clear()
    }

    fun getFollowersObservable(channelsId: List<Int>?, offset: Int, limit: Int): Observable<Followers>? {
        // channelsId may be null and is passed on unchanged; offset and limit keep the same order
        // as in this method.
        return mChannelRepository.getFollowers(channelsId, offset, limit)
    }

    fun getFollowersSingle(channelId: Int, offset: Int, limit: Int): Single<Followers>? {
        return mChannelRepository.getFollowersPage(channelId, offset, limit)
    }

    fun executeFollowersSingle(subscriber: SingleSubscriber<Followers>, channelId: Int, offset: Int, limit: Int) {
        subscription = getFollowersSingle(channelId, offset, limit)
                ?.subscribeOn(Schedulers.from(mThreadExecutor))
                ?.observeOn(mPostExecutionThread.getScheduler())
                ?.subscribe(subscriber)

        subscriptions.add(subscription)
    }

    fun executeFollowersObservable(subscriber: Subscriber<Followers>, channelsId: List<Int>?, offset: Int, limit: Int) {
        // Only tracked in the composite, the single-request field is left as it is
        val subscription = getFollowersObservable(channelsId, offset, limit)
                ?.subscribeOn(Schedulers.from(mThreadExecutor))
                ?.observeOn(mPostExecutionThread.getScheduler())
                ?.subscribe(subscriber)

        subscriptions.add(subscription)
    }
}
