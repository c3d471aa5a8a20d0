/*
 * Looks up users matching a text query, paged by limit and offset, with excludeTeamId passed
 * through, and delivers the resulting list to a SingleSubscriber. getUserInviteSingle only
 * forwards to the group list repository. execute adds threading by subscribing on a scheduler
 * wrapping the ThreadExecutor and observing on the PostExecutionThread scheduler. It then stores
 * the subscription both in a field and in a CompositeSubscription that unsubscribe cancels after
 * the base unsubscribe.
 */
package com.galvatro.domain.feature.groupDetails.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository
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

class GetUserInviteGroupUseCase @Inject constructor(
    private val mThreadExecutor: ThreadExecutor,
    private val mPostExecutionThread: PostExecutionThread,
    private val mGroupListRepository: GroupListRepository) : UseCase(mThreadExecutor, mPostExecutionThread) {

    /**
     * Overwritten on each execute call; it starts as an empty subscription rather than null.
     */
    private var subscription: Subscription? = Subscriptions.empty()
    private val compositeSubscription = CompositeSubscription()

    override fun buildUseCaseObservable(): Observable<*>? {
        return null
    }

    override fun unsubscribe() {
        super.unsubscribe()
        compositeSubscription.unsubscribe()
    }

    /*
    * Create observable  method
    * */
    fun getUserInviteSingle(query: String?, limit: Int, offset: Int, excludeTeamId: Int): Single<List<User>>? {
        return mGroupListRepository.getUsersByQuery(query, limit, offset, excludeTeamId)
    }

    /*
    //Execute the use case
    */
    fun execute(subscriber: SingleSubscriber<List<User>>?, query: String?, limit: Int, offset: Int, excludeTeamId: Int) {
        this.subscription = getUserInviteSingle(query, limit, offset, excludeTeamId)
                ?.subscribeOn(Schedulers.from(mThreadExecutor))
                ?.observeOn(mPostExecutionThread.getScheduler())
                ?.subscribe(subscriber)

        compositeSubscription.add(this.subscription)
    }

}
