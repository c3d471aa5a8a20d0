/*
 * Asks the group list repository to remove one channel, given by channelId, from the listed group
 * ids, and passes the ResponseResult to a SingleSubscriber. execute runs the Single from
 * removeChannelSingle on a ThreadExecutor-backed scheduler and delivers its callbacks on the
 * PostExecutionThread scheduler. It then adds the subscription to a CompositeSubscription;
 * unsubscribe calls the base unsubscribe first and then cancels every subscription collected
 * there.
 */
package com.galvatro.domain.feature.groupDetails.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.ResponseResult

import javax.inject.Inject

import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class RemoveChannelFromGroupUseCase @Inject constructor(
    private val mThreadExecutor: ThreadExecutor,
    private val mPostExecutionThread: PostExecutionThread,
    private val mGroupListRepository: GroupListRepository) : UseCase(mThreadExecutor, mPostExecutionThread) {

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
    fun removeChannelSingle(channelId: Int, groupIds: List<Int>): Single<ResponseResult>? {
        return mGroupListRepository.removeChannelFromGroups(channelId, groupIds)
    }

    /*
    * Subscribe the use case
    * */
    fun execute(subscriber: SingleSubscriber<ResponseResult>, channelId: Int, groupIds: List<Int>) {
        val subscription = removeChannelSingle(channelId, groupIds)
                ?.subscribeOn(Schedulers.from(mThreadExecutor))
                ?.observeOn(mPostExecutionThread.getScheduler())
                ?.subscribe(subscriber)
        // Each call adds a new entry without cancelling earlier ones, so repeated execute calls
        // can be pending at the same time.
        compositeSubscription.add(subscription)
    }

}
