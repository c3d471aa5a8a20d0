/*
 * Loads one page of teams and individuals from the group list repository, with limit as page size
 * and offset as start position, and hands the TeamsAndIndividuals to a SingleSubscriber. execute
 * subscribes on a scheduler built from the ThreadExecutor and observes on the PostExecutionThread
 * scheduler, so the subscriber's callbacks run there. Each subscription joins a
 * CompositeSubscription, which unsubscribe cancels after calling the base unsubscribe.
 */
package com.galvatro.domain.feature.groupDetails.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.TeamsAndIndividuals

import javax.inject.Inject

import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class GetAllGroupsListUseCase @Inject constructor(
    private val mThreadExecutor: ThreadExecutor,
    private val mPostExecutionThread: PostExecutionThread,
    private val mGroupListRepository: GroupListRepository) : UseCase(mThreadExecutor, mPostExecutionThread) {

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
    fun getAllGroupsSingle(limit: Int, offset: Int): Single<TeamsAndIndividuals>? {
        return mGroupListRepository.getTeamsAndIndividualsList(limit, offset)
    }

    /*
    //Execute the use case
    */
    fun execute(subscriber: SingleSubscriber<TeamsAndIndividuals>?, limit: Int, offset: Int) {
        // subscribeOn picks where the repository call runs; without observeOn, onSuccess and
        // onError would be delivered on the executor's thread instead of the post-execution
        // scheduler.
        this.subscription = getAllGroupsSingle(limit, offset)
                ?.subscribeOn(Schedulers.from(mThreadExecutor))
                ?.observeOn(mPostExecutionThread.getScheduler())
                ?.subscribe(subscriber)
        compositeSubscription.add(this.subscription)
    }

}
