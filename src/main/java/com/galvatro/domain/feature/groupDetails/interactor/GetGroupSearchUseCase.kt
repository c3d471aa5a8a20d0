/*
 * Searches teams and individuals in the group list repository by a text query plus filters
 * (isPrivate, admins, leaders, skipAggs), paged by limit and offset, and delivers one
 * TeamsAndIndividuals to a SingleSubscriber. execute passes all seven arguments unchanged to
 * searchGroupsSingle. It runs the Single on the ThreadExecutor's scheduler, observes on the
 * PostExecutionThread scheduler, and keeps each subscription in a CompositeSubscription that
 * unsubscribe cancels.
 */
package com.galvatro.domain.feature.groupDetails.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.TeamsAndIndividuals

import java.util.ArrayList

import javax.inject.Inject

import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class GetGroupSearchUseCase @Inject constructor(private val mGroupListRepository: GroupListRepository,
                                                private val mThreadExecutor: ThreadExecutor,
                                                private val mPostExecutionThread: PostExecutionThread) : UseCase(mThreadExecutor, mPostExecutionThread) {
    /**
     * Latest execute subscription only; earlier ones stay reachable solely through
     * compositeSubscription.
     */
    private var subscription: Subscription? = Subscriptions.empty()
    private val compositeSubscription = CompositeSubscription()


    override fun buildUseCaseObservable(): Observable<*>? {
        return null
    }

    override fun unsubscribe() {
        compositeSubscription.unsubscribe()
    }

    /*
    * Create observable  method
    * */
    fun searchGroupsSingle(
        query: String?,
        limit: Int,
        offset: Int,
        skipAggs: Boolean,
        isPrivate: String?,
        admins: ArrayList<String>?,
        leaders: ArrayList<String>?
    ): Single<TeamsAndIndividuals> {
        return mGroupListRepository.searchTeamsAndIndividualsByFilters(query, limit, offset, skipAggs, isPrivate, admins, leaders)
    }

    /*
    //Execute the use case
    */
    fun execute(
        subscriber: SingleSubscriber<TeamsAndIndividuals>?,
        query: String?,
        limit: Int,
        offset: Int,
        skipAggs: Boolean,
        isPrivate: String?,
        admins: ArrayList<String>?,
        leaders: ArrayList<String>?
    ) {
        // searchGroupsSingle is declared non-null, so this chain uses plain calls rather than the
        // safe calls of the sibling use cases.
        this.subscription = searchGroupsSingle(query, limit, offset, skipAggs, isPrivate, admins, leaders)
                .subscribeOn(Schedulers.from(mThreadExecutor))
                .observeOn(mPostExecutionThread.getScheduler())
                .subscribe(subscriber)

        // Once unsubscribe has run, the composite is closed and RxJava 1 unsubscribes any
        // subscription added later immediately, so a search started afterwards never reaches the
        // subscriber.
        compositeSubscription.add(this.subscription)
    }

}
