/*
 * Fetches the Ecl source list for a parent id from the channel repository and delivers it to a
 * caller's subscriber. executeGetEclSources subscribes immediately, running the fetch on the
 * injected executor's threads and observing on the post-execution scheduler. Every subscription it
 * makes is added to one composite, which unsubscribe clears.
 */
package com.galvatro.domain.feature.channelV2.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.ChannelEclSource
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class GetEclSourcesUseCase @Inject constructor(
    private val repository: CreateChannelV2Repository,
    private val threadExecutor: ThreadExecutor,
    private val postExecutionThread: PostExecutionThread
) : UseCase(threadExecutor, postExecutionThread) {

    private var subscription: Subscription? = Subscriptions.empty()
    /**
     * Cleared rather than unsubscribed in unsubscribe, so fetches started afterwards are still
     * tracked and can be cancelled later.
     */
    private val subscriptions: CompositeSubscription? = CompositeSubscription()
    private fun getEclSources(parentId: String): Single<List<ChannelEclSource>> {
        return repository.getChannelEclSources(parentId)
    }

    override fun unsubscribe() {
        subscriptions?.clear()
    }

    fun executeGetEclSources(
        useCaseSubscriber: SingleSubscriber<List<ChannelEclSource>>?, parentId: String
    ) {
        // Replaced on every call, so only the newest fetch is referenced here.
        subscription =
            getEclSources(parentId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(useCaseSubscriber)
        this.subscriptions!!.add(subscription)
    }

    override fun buildUseCaseObservable(): Observable<*>? {
        return null
    }
}
