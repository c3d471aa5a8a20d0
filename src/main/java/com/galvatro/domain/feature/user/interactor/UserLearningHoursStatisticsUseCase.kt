/*
 * Loads two kinds of user learning statistics from the repository: average learning and engagement
 * statistics. Both are selected by a filter string, a user id and an optional date range. Each
 * execute method subscribes the repository Single on a scheduler built from the thread executor
 * and observes its result on the post-execution scheduler. The returned Subscription is kept in
 * the shared subscription field and added to one composite, so unsubscribe cancels requests
 * started by either method.
 */
package com.galvatro.domain.feature.user.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.user.repository.UserRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.UserAverageLearning
import com.galvatro.domain.model.UserEngagementStatistics
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class UserLearningHoursStatisticsUseCase @Inject constructor(
    mThreadExecutor: ThreadExecutor,
    mPostExecutionThread: PostExecutionThread,
    mUserRepository: UserRepository
) : UseCase(
    mThreadExecutor,
    mPostExecutionThread
) {
    private val threadExecutor: ThreadExecutor
    private val postExecutionThread: PostExecutionThread
    private val userRepository: UserRepository
    private var subscription: Subscription?
    private val subscriptions: CompositeSubscription

    private fun fetchAverageLearning(filter : String, userId : Int, fromDate : String?, toDate : String?): Single<UserAverageLearning>? {
        return userRepository.fetchAverageLearning(filter,userId, fromDate, toDate)
    }

    private fun fetchEngagementStatistics(statistics : String, filter : String, userId : Int, fromDate : String?, toDate : String?): Single<UserEngagementStatistics>? {
        return userRepository.fetchEngagementStatistics(statistics, filter, userId, fromDate, toDate)
    }

    override fun buildUseCaseObservable(): Observable<*>? {
        return null
    }

    override fun unsubscribe() {
        super.unsubscribe()
        // Unsubscribing the composite cannot be undone in RxJava 1, so any request started after
        // this is cancelled as soon as it is added.
        subscriptions.unsubscribe()
    }

    fun executeAverageLearning(subscriber: SingleSubscriber<UserAverageLearning>, filter : String, userId : Int, fromDate : String?, toDate : String?) {
        val single = fetchAverageLearning(filter, userId, fromDate, toDate)
            ?.subscribeOn(Schedulers.from(threadExecutor))
            ?.observeOn(postExecutionThread.scheduler)
        subscription = single?.subscribe(subscriber)
        subscriptions.add(subscription)
    }

    /**
     * The caller passes statistics after filter and userId, but it is moved to the first argument
     * for fetchEngagementStatistics. For example, filter f, userId 7 and statistics s become
     * fetchEngagementStatistics(s, f, 7, fromDate, toDate).
     */
    fun executeEngagementStatistics(subscriber: SingleSubscriber<UserEngagementStatistics>, filter : String, userId : Int,statistics : String, fromDate : String?, toDate : String?) {
        val single = fetchEngagementStatistics(statistics, filter, userId, fromDate, toDate)
            ?.subscribeOn(Schedulers.from(threadExecutor))
            ?.observeOn(postExecutionThread.scheduler)
        // Both execute methods write this same field, so it holds whichever request started last.
        this.subscription = single?.subscribe(subscriber)
        subscriptions.add(this.subscription)
    }

    init {
        threadExecutor = mThreadExecutor
        postExecutionThread = mPostExecutionThread
        userRepository = mUserRepository
        subscription = Subscriptions.empty()
        subscriptions = CompositeSubscription()
    }
}
