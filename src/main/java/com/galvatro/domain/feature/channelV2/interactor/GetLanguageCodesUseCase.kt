/*
 * Requests the language list from a given base URL through the channel repository and passes it to
 * a caller's subscriber. executeGetLanguageCodes subscribes straight away, running the request on
 * threads from the injected executor and observing results on the post-execution scheduler. The
 * resulting subscription is kept in a composite. unsubscribe runs the base class's unsubscribe
 * first and then clears that composite, cancelling every pending request.
 */
package com.galvatro.domain.feature.channelV2.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.LanguageListItemsEntity
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class GetLanguageCodesUseCase @Inject constructor(
    private val threadExecutor: ThreadExecutor,
    private val postExecutionThread: PostExecutionThread,
    private val repository: CreateChannelV2Repository
) :UseCase(threadExecutor,postExecutionThread){

    private var subscription: Subscription? =Subscriptions.empty()
    private val subscriptions=CompositeSubscription()

    private fun getLanguageCodes(baseUrl:String): Single<List<LanguageListItemsEntity>>? {
        return repository.getLanguageList(baseUrl)
    }

    override fun buildUseCaseObservable(): Observable<*>? {
       return null
    }

    override fun unsubscribe() {
        super.unsubscribe()
        subscriptions.clear()
    }

    fun executeGetLanguageCodes(
        baseUrl: String,
        subscriber: SingleSubscriber<List<LanguageListItemsEntity>>
    ) {
        // If getLanguageCodes yields null, the safe calls skip subscribing and subscription
        // becomes null.
        subscription =
                getLanguageCodes(baseUrl)
                        ?.subscribeOn(Schedulers.from(threadExecutor))
                        ?.observeOn(postExecutionThread.getScheduler())
                        ?.subscribe(subscriber)
        subscriptions.add(subscription)
    }


}
