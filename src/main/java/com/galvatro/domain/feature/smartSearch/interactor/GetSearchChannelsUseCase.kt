/*
 * Searches channels through the group-list repository with a SearchOption and hands the single
 * Channel result to a SingleSubscriber. searchChannels only builds the request.
 * subscribeToSearchChannels runs that request on the thread executor, delivers on the
 * post-execution scheduler, and keeps its Subscription in the composite that unsubscribe cancels.
 */
package com.galvatro.domain.feature.smartSearch.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.SearchOption
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class GetSearchChannelsUseCase @Inject constructor(mGroupListRepository: GroupListRepository,
                                                   private val mThreadExecutor: ThreadExecutor,
                                                   private val mPostExecutionThread: PostExecutionThread)
    : UseCase(mThreadExecutor, mPostExecutionThread) {

    private val repository: GroupListRepository = mGroupListRepository
    private var subscription: Subscription? = Subscriptions.empty()
    private val subscriptions: CompositeSubscription

    init {
        subscriptions = CompositeSubscription()
    }

    override fun buildUseCaseObservable(): Observable<*>? {
        return null
    }

    /**
     * The composite stays unsubscribed after this, so any later subscribeToSearchChannels call is
     * cancelled as soon as its subscription is added.
     */
    override fun unsubscribe() {
        subscriptions.unsubscribe()
    }

    /**
     * A caller using this directly gets the Single without the thread switching and without
     * tracking, so unsubscribe cannot cancel it.
     */
    fun searchChannels(searchOption: SearchOption): Single<Channel> {
        return repository.getChannelBySearch(searchOption)
    }

    fun subscribeToSearchChannels(subscriber: SingleSubscriber<Channel>?, searchOption: SearchOption) {
        subscription = searchChannels(searchOption)
                .subscribeOn(Schedulers.from(mThreadExecutor))
                .observeOn(mPostExecutionThread.scheduler)
                .subscribe(subscriber)
        subscriptions.add(subscription)
    }
}
