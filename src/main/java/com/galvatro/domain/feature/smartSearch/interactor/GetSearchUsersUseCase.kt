/*
 * Looks up a User through the group-list repository from a SearchOption and hands the result to a
 * SingleSubscriber. subscribeToSearchUsers builds the Single via searchUsers. It subscribes that
 * Single on the thread executor, observes on the post-execution scheduler, and records the
 * Subscription in the composite that unsubscribe cancels.
 */
package com.galvatro.domain.feature.smartSearch.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.SearchOption
import com.galvatro.domain.model.User
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class GetSearchUsersUseCase @Inject constructor(mGroupListRepository: GroupListRepository,
                                                private val mThreadExecutor: ThreadExecutor,
                                                private val mPostExecutionThread: PostExecutionThread)
    : UseCase(mThreadExecutor, mPostExecutionThread) {

    private val repository: GroupListRepository = mGroupListRepository
    /**
     * Only the latest search, because every subscribeToSearchUsers call replaces it.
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
     * Cancels all searches still tracked. Since an unsubscribed composite cancels anything added
     * to it afterward, this instance starts no new delivery after the call.
     */
    override fun unsubscribe() {
        subscriptions.unsubscribe()
    }

    /**
     * The Single returned here is neither scheduled nor tracked; callers wanting both go through
     * subscribeToSearchUsers.
     */
    fun searchUsers(searchOption: SearchOption): Single<User> {
        return repository.getUserBySearch(searchOption)
    }

    fun subscribeToSearchUsers(subscriber: SingleSubscriber<User>?, searchOption: SearchOption) {
        subscription = searchUsers(searchOption)
                .subscribeOn(Schedulers.from(mThreadExecutor))
                .observeOn(mPostExecutionThread.scheduler)
                .subscribe(subscriber)
        subscriptions.add(subscription)
    }
}
