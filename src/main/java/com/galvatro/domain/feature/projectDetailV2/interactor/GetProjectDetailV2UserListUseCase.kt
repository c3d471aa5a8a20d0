/*
 * Fetches a page of users attached to a project card, optionally narrowed by userType, as a List
 * of User. executeUseCase subscribes the repository Single on the injected executor, observes it
 * on the post-execution scheduler and records the subscription in a composite, which unsubscribe
 * clears after calling the base class's unsubscribe.
 */
package com.galvatro.domain.feature.projectDetailV2.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.projectDetailV2.repository.ProjectDetailV2Repository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.User
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class GetProjectDetailV2UserListUseCase
@Inject constructor(
    private val mThreadExecutor: ThreadExecutor,
    private val mPostExecutionThread: PostExecutionThread,
    private val mProjectDetailV2Repository: ProjectDetailV2Repository
) : UseCase(mThreadExecutor, mPostExecutionThread){

    private val subscriptions = CompositeSubscription()
    private var subscription:Subscription? = Subscriptions.empty()

    override fun unsubscribe() {
        super.unsubscribe()
        subscriptions.clear()
    }

    fun getProjectCardUserList(cardId: Int, userType: String?, limit: Int, offset: Int): Single<List<User>> {
        // userType is nullable and passed through as is, along with limit and offset, so any
        // filtering or paging meaning is left to the repository.
        return mProjectDetailV2Repository.getCardUsers(cardId, userType, limit, offset)
    }

    fun executeUseCase(subscriber: SingleSubscriber<List<User>>, cardId: Int, userType: String?, limit: Int, offset: Int) {
        subscription = getProjectCardUserList(cardId, userType, limit, offset)
            .subscribeOn(Schedulers.from(mThreadExecutor))
            ?.observeOn(mPostExecutionThread.getScheduler())
            ?.subscribe(subscriber)
        // The composite keeps every request from repeated calls so unsubscribe reaches all of
        // them, not only the latest one held in subscription.
        subscriptions.add(subscription)
    }

    override fun buildUseCaseObservable(): Observable<*>? {
        return null
    }
}
