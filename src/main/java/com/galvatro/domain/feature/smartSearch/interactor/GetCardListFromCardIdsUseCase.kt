/*
 * Fetches an Insight for a list of card ids from the smart-search repository and hands it to a
 * caller-supplied SingleSubscriber. subscribeToCardList builds the request through fetchInsight,
 * runs it on the thread executor's scheduler, delivers the result on the post-execution thread's
 * scheduler, and records the resulting Subscription in a shared CompositeSubscription. unsubscribe
 * cancels whatever is still pending in that composite. Because the composite is only cleared, the
 * same instance can start new fetches afterward.
 */
package com.galvatro.domain.feature.smartSearch.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.Insight
import java.util.ArrayList
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class GetCardListFromCardIdsUseCase @Inject constructor(mSmartSearchRepository: SmartSearchRepository,
                                                    private val mThreadExecutor: ThreadExecutor,
                                                    private val mPostExecutionThread: PostExecutionThread)
    : UseCase(mThreadExecutor, mPostExecutionThread) {

    private val repository: SmartSearchRepository = mSmartSearchRepository
    /**
     * Holds only the most recent fetch, because every subscribeToCardList call overwrites it;
     * cancellation goes through subscriptions, not this field.
     */
    private var subscription: Subscription? = Subscriptions.empty()
    private val subscriptions: CompositeSubscription

    init {
        subscriptions = CompositeSubscription()
    }

    override fun buildUseCaseObservable(): Observable<*>? {
        return null
    }

    /**
     * Passes cardIdList, userId and uid through unchanged; no work starts until the returned
     * Single is subscribed.
     */
    private fun fetchInsight(cardIdList: ArrayList<String>, userId: Int, uid: Int): Single<Insight> {
        return repository.getInsight(cardIdList, userId, uid)
    }

    /**
     * Cancels every fetch started so far, not only the latest. The composite is cleared rather
     * than unsubscribed, so fetches started after this still run.
     */
    override fun unsubscribe() {
        subscriptions.clear()
    }

    fun subscribeToCardList(useCaseSubscriber: SingleSubscriber<Insight>?,
                            cardIdList: ArrayList<String>,
                            userId: Int,
                            uid: Int) {
        // subscribeOn moves the repository work onto the executor's threads; observeOn then
        // delivers onSuccess or onError on the post-execution scheduler.
        subscription = fetchInsight(cardIdList, userId, uid)
                .subscribeOn(Schedulers.from(mThreadExecutor))
                .observeOn(mPostExecutionThread.scheduler)
                .subscribe(useCaseSubscriber)
        subscriptions.add(subscription)
    }
}
