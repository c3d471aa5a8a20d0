/*
 * Sends one UserBadges value to the pathway repository's updateUserBadge and hands the returned
 * UserBadges to the caller's SingleSubscriber. postCustomBadge builds the request, runs it on the
 * injected executor, observes it on the post-execution scheduler and keeps its subscription in a
 * composite. unsubscribe cancels any posts that are still pending.
 */
package com.galvatro.domain.feature.createPathway.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.createPathway.repository.CreatePathwayRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.UserBadges
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class PostCustomPathwayBadgeUseCase @Inject constructor(mThreadExecutor: ThreadExecutor, mPostExecutionThread: PostExecutionThread, mCreatePathwayRepository: CreatePathwayRepository) : UseCase(mThreadExecutor, mPostExecutionThread) {

    private val threadExecutor = mThreadExecutor
    private val postExecutionThread = mPostExecutionThread
    private val createPathwayRepository = mCreatePathwayRepository

    /**
     * Every postCustomBadge call overwrites this field, so it keeps only the newest post.
     */
    private var subscription : Subscription? = Subscriptions.empty()
    private val subscriptions = CompositeSubscription()

    override fun buildUseCaseObservable(): Observable<out Any>? {
        return null
    }

    override fun unsubscribe() {
        super.unsubscribe()
        // Clearing instead of unsubscribing the composite lets postCustomBadge be called again
        // later.
        subscriptions.clear()
    }

    fun createPostBadgeSingle(userBadge: UserBadges): Single<UserBadges>? {
        return createPathwayRepository.updateUserBadge(userBadge)
    }

    fun postCustomBadge(singleSubscriber: SingleSubscriber<UserBadges>, userBadge: UserBadges) {
        // The update runs on a scheduler wrapping threadExecutor, and singleSubscriber gets the
        // updated badge or the error on the post-execution scheduler.
        subscription = createPostBadgeSingle(userBadge)?.
                subscribeOn(Schedulers.from(threadExecutor))
                ?.observeOn(postExecutionThread.getScheduler())
                ?.subscribe(singleSubscriber)
        subscriptions.add(subscription)
    }
}
