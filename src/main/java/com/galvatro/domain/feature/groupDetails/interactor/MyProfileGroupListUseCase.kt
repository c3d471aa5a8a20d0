/*
 * Fetches one page of teams and individuals via getTeamsAndIndividualsForGroup, given limit and
 * offset. It runs the repository call on a ThreadExecutor-backed scheduler and delivers the result
 * to a SingleSubscriber on the PostExecutionThread scheduler. This use case keeps no
 * last-subscription field. Each execute adds its subscription straight to the
 * CompositeSubscription, which unsubscribe cancels after the base unsubscribe.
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
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class MyProfileGroupListUseCase @Inject constructor(
        private val mThreadExecutor: ThreadExecutor,
        private val mPostExecutionThread: PostExecutionThread,
        private val mGroupListRepository: GroupListRepository) : UseCase(mThreadExecutor, mPostExecutionThread) {

    /**
     * Declared var but never reassigned here, so once unsubscribed it stays closed for any later
     * execute calls.
     */
    private var compositeSubscription = CompositeSubscription()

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
    fun getMyProfileGroupsSingle(limit: Int, offset: Int): Single<TeamsAndIndividuals>? {
        return mGroupListRepository.getTeamsAndIndividualsForGroup(limit, offset)
    }

    /*
    //Execute the use case
    */
    fun execute(subscriber: SingleSubscriber<TeamsAndIndividuals>, limit: Int, offset: Int) {
        val subscription = getMyProfileGroupsSingle(limit, offset)
                ?.subscribeOn(Schedulers.from(mThreadExecutor))
                ?.observeOn(mPostExecutionThread.getScheduler())
                ?.subscribe(subscriber)

        compositeSubscription.add(subscription)
    }

}
