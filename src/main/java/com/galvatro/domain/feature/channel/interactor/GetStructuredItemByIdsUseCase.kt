/*
 * Fetches cards for a list of carousel ids, with an optional language filter, and delivers a map
 * of maps of Card to a SingleSubscriber. executeGetStructuredItems subscribes to the repository
 * Single on the thread executor and observes on the post-execution scheduler. It keeps the
 * subscription both in a field and in a composite that unsubscribe clears.
 */
package com.galvatro.domain.feature.channel.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.channel.repository.ChannelRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.Card
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class GetStructuredItemByIdsUseCase(private val mThreadExecutor: ThreadExecutor, private val mPostExecutionThread: PostExecutionThread, private val mChannelRepository: ChannelRepository) : UseCase(mThreadExecutor, mPostExecutionThread) {

    private var subscription: Subscription? = Subscriptions.empty()
    private val subscriptions = CompositeSubscription()

    public override fun buildUseCaseObservable(): Observable<*>? {
        return null
    }

    override fun unsubscribe() {
        super.unsubscribe()
        subscriptions.clear()
    }

    fun getStructuredItemsSingle(carouselIds: List<String>?, isFilterByLanguage: Boolean): Single<Map<String, Map<String, Card>>>? {
        // carouselIds may be null and goes to getCardsByKeys unchanged; the nested map is returned
        // exactly as the repository builds it.
        return mChannelRepository.getCardsByKeys(carouselIds, isFilterByLanguage)
    }

    fun executeGetStructuredItems(subscriber: SingleSubscriber<Map<String, Map<String, Card>>>, carouselIds: List<String>?, isFilterByLanguage: Boolean) {
        subscription = getStructuredItemsSingle(carouselIds, isFilterByLanguage)
                ?.subscribeOn(Schedulers.from(mThreadExecutor))
                ?.observeOn(mPostExecutionThread.getScheduler())
                ?.subscribe(subscriber)

        subscriptions.add(subscription)
    }

}
