/*
 * Loads a filtered page of a user's channels, narrowed by nullable collaborator and curator flags
 * plus ordering, and passes the list to a SingleSubscriber. getMyChannelsSingle maps its arguments
 * onto the repository's getChannelsFiltered. executeGetMyChannels subscribes to that Single on the
 * thread executor, observes on the post-execution scheduler, and tracks the subscription in a
 * field and in a composite. unsubscribe cancels all tracked requests.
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

class GetMyChannelsSubCategoryListUseCase(private val mThreadExecutor: ThreadExecutor, private val mPostExecutionThread: PostExecutionThread, private val mChannelRepository: ChannelRepository) : UseCase(mThreadExecutor, mPostExecutionThread) {

    private var subscription: Subscription? = Subscriptions.empty()
    private val subscriptions = CompositeSubscription()

    public override fun buildUseCaseObservable(): Observable<*>? {
        return null
    }

    override fun unsubscribe() {
        super.unsubscribe()
        subscriptions.clear()
    }

    fun getMyChannelsSingle(
        uid: Int,
        offset: Int,
        limit: Int,
        pullToRefresh: Boolean,
        isCollaborator: Boolean?,
        isCurator: Boolean?,
        orderBy: String?,
        sortBy: String?
    ): Single<List<Channel>>? {
        // The repository takes limit before offset, so the two swap places: offset 0 with limit 25
        // becomes getChannelsFiltered(uid, 25, 0, ...). isCollaborator and isCurator go through as
        // given, including null.
        return mChannelRepository.getChannelsFiltered(
            uid,
            limit,
            offset,
            pullToRefresh,
            isCollaborator,
            isCurator,
            orderBy,
            sortBy
        )
    }

    fun executeGetMyChannels(
        subscriber: SingleSubscriber<List<Channel>>,
        uid: Int,
        offset: Int,
        limit: Int,
        pullToRefresh: Boolean,
        isCollaborator: Boolean?,
        isCurator: Boolean?,
        orderBy: String?,
        sortBy: String?
    ) {
        subscription = getMyChannelsSingle(
            uid,
            offset,
            limit,
            pullToRefresh,
            isCollaborator,
            isCurator,
            orderBy,
            sortBy
        )
            ?.subscribeOn(Schedulers.from(mThreadExecutor))
            ?.observeOn(mPostExecutionThread.getScheduler())
            ?.subscribe(subscriber)

        // Every request joins the composite, so unsubscribe cancels all pages still in flight, not
        // only the one held in the field.
        subscriptions.add(subscription)
    }
}
