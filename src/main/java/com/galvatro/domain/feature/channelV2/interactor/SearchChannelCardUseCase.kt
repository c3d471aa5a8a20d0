/*
 * Searches a channel's cards through the channel repository and delivers one SearchChannelCardItem
 * to a caller's subscriber. executeSearchChannelCards passes its query, paging values, optional
 * filter lists and language flag through searchChannelCards unchanged, then subscribes at once.
 * The search runs on the injected executor's threads, and results are observed on the
 * post-execution scheduler. Every search subscription is added straight into one composite, with
 * no separate field for the latest one. unsubscribe runs the base unsubscribe and then clears the
 * composite, cancelling any search still in flight.
 */
package com.galvatro.domain.feature.channelV2.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.channel.repository.ChannelRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.SearchChannelCardItem
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class SearchChannelCardUseCase(
    private val threadExecutor: ThreadExecutor,
    private val postExecutionThread: PostExecutionThread,
    private val channelRepository: ChannelRepository
) : UseCase(threadExecutor, postExecutionThread) {

    /**
     * clear() rather than unsubscribe() keeps the composite able to accept searches started after
     * an unsubscribe call.
     */
    private val subscriptions = CompositeSubscription()

    private fun searchChannelCards(
        channelId: Int,
        query: String,
        offset: Int,
        limit: Int,
        cardTypes: List<String>?,
        cardSubTypes: List<String>?,
        authorIds: List<Long>?,
        sourceDisplayNames: List<String>?,
        fromDates: List<String>?,
        endDates: List<String>?,
        isFilterByLanguage: Boolean
    ): Single<SearchChannelCardItem>? {
        // The nullable filter lists and isFilterByLanguage go to the repository as given, and this
        // class does not check them for null.
        return channelRepository.searchChannelCards(
            channelId,
            query,
            offset,
            limit,
            cardTypes,
            cardSubTypes,
            authorIds,
            sourceDisplayNames,
            fromDates,
            endDates,
            isFilterByLanguage
        )
    }

    override fun buildUseCaseObservable(): Observable<*>? {
        return null
    }

    override fun unsubscribe() {
        super.unsubscribe()
        subscriptions.clear()
    }


    fun executeSearchChannelCards(
        subscriber: SingleSubscriber<SearchChannelCardItem>,
        channelId: Int,
        query: String,
        offset: Int,
        limit: Int,
        cardTypes: List<String>?,
        cardSubTypes: List<String>?,
        authorIds: List<Long>?,
        sourceDisplayNames: List<String>?,
        fromDates: List<String>?,
        endDates: List<String>?,
        isFilterByLanguage: Boolean
    ) {
        subscriptions.add(
            searchChannelCards(
                channelId,
                query,
                offset,
                limit,
                cardTypes,
                cardSubTypes,
                authorIds,
                sourceDisplayNames,
                fromDates,
                endDates,
                isFilterByLanguage
            )
                ?.subscribeOn(Schedulers.from(threadExecutor))
                ?.observeOn(postExecutionThread.getScheduler())
                ?.subscribe(subscriber)
        )
    }
}
