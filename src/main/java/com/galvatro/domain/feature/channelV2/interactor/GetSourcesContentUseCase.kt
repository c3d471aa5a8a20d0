/*
 * Loads premium content from the repository, given an API base URL, a limit, an enabled flag and a
 * sort-by-sequence flag, and delivers the list to a caller's subscriber. executeGetSourcesContent
 * forwards its four arguments unchanged and subscribes at once. The repository work runs on the
 * injected executor's threads, and results are observed on the post-execution scheduler. Each
 * subscription is collected in one composite that unsubscribe clears.
 */
package com.galvatro.domain.feature.channelV2.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.PremiumContent
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class GetSourcesContentUseCase @Inject constructor(
    private val repository: CreateChannelV2Repository,
    private val threadExecutor: ThreadExecutor,
    private val postExecutionThread: PostExecutionThread
) : UseCase(threadExecutor, postExecutionThread) {

    private var subscription: Subscription? = Subscriptions.empty()

    private val subscriptions: CompositeSubscription? = CompositeSubscription()

    private fun getSourcesContent(
        apiBaseUrl: String,
        limit: Int,
        isEnabled: Boolean,
        sortBySeqNo: Boolean
    ): Single<List<PremiumContent>> {
        return repository.getPremiumContent(apiBaseUrl,limit,isEnabled,sortBySeqNo)
    }

    /**
     * Returns null; work is started only through executeGetSourcesContent.
     */
    public override fun buildUseCaseObservable(): Observable<*>? {
        return null
    }

    override fun unsubscribe() {
        subscriptions?.clear()
    }

    fun executeGetSourcesContent(
        useCaseSubscriber: SingleSubscriber<List<PremiumContent>>?,
        apiBaseUrl:String,
        limit: Int,
        isEnabled: Boolean,
        sortBySeqNo: Boolean

    ) {
        // Subscribing here starts a new request on every call; earlier ones keep running until the
        // composite is cleared.
        subscription =
            getSourcesContent(apiBaseUrl,limit,isEnabled,sortBySeqNo)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(useCaseSubscriber)
        this.subscriptions!!.add(subscription)
    }
}
