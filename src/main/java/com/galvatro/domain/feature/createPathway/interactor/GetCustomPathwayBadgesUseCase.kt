/*
 * Fetches two kinds of badge data from the pathway repository: the full Credly badge list, and the
 * badges for a given bucket. Each of getCredlyBadges and getUserBadges builds its Single, runs it
 * on the injected executor, delivers the result to the caller's SingleSubscriber on the
 * post-execution scheduler, and adds the subscription to one shared composite. Because the two
 * requests share that composite, a single unsubscribe cancels whichever ones are still pending.
 */
package com.galvatro.domain.feature.createPathway.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.createPathway.repository.CreatePathwayRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.BucketInfoModel
import com.galvatro.domain.model.CredlyBadgeList
import com.galvatro.domain.model.UserBadges
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class GetCustomPathwayBadgesUseCase @Inject constructor(mThreadExecutor: ThreadExecutor, mPostExecutionThread: PostExecutionThread, mCreatePathwayRepository: CreatePathwayRepository) : UseCase(mThreadExecutor, mPostExecutionThread) {

    private val threadExecutor = mThreadExecutor
    private val postExecutionThread = mPostExecutionThread
    private val createPathwayRepository = mCreatePathwayRepository

    /**
     * Both fetch methods write to this field, so it holds whichever request started most recently.
     */
    private var subscription : Subscription? = Subscriptions.empty()
    private val subscriptions = CompositeSubscription()

    override fun buildUseCaseObservable(): Observable<out Any>? {
        return null
    }

    private fun createCredlyBadgeListSingle() : Single<CredlyBadgeList> {
        return createPathwayRepository.getCredlyBadges()
    }

    override fun unsubscribe() {
        super.unsubscribe()
        // clear() cancels every pending fetch of either kind and leaves the composite open for new
        // calls.
        subscriptions.clear()
    }

    /**
     * The bucketInfoModel is passed unchanged to getUserBadges on the repository.
     */
    fun createUserBadgesSingle(bucketInfoModel: BucketInfoModel): Single<List<UserBadges>>? {
        return createPathwayRepository.getUserBadges(bucketInfoModel)
    }

    fun getCredlyBadges(singleSubscriber: SingleSubscriber<CredlyBadgeList>) {
        // The request runs on a scheduler built from threadExecutor, and the badge list reaches
        // singleSubscriber on the post-execution scheduler.
        subscription = createCredlyBadgeListSingle()?.
                subscribeOn(Schedulers.from(threadExecutor))
                ?.observeOn(postExecutionThread.getScheduler())
                ?.subscribe(singleSubscriber)
        subscriptions.add(subscription)
    }

    fun getUserBadges(singleSubscriber: SingleSubscriber<List<UserBadges>>, bucketInfoModel: BucketInfoModel) {
        // This uses the same scheduling as getCredlyBadges; the bucket's badge list is delivered
        // to this call's own subscriber.
        subscription = createUserBadgesSingle(bucketInfoModel)?.
                subscribeOn(Schedulers.from(threadExecutor))
                ?.observeOn(postExecutionThread.getScheduler())
                ?.subscribe(singleSubscriber)
        subscriptions.add(subscription)
    }
}
