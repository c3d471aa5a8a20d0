/*
 * Asks the group list repository to remove assignments of the card given by cardId for the listed
 * team ids and user ids, and reports a ResponseResult to a SingleSubscriber. execute builds the
 * Single through removeAssignmentsSingle, runs it on a scheduler made from the ThreadExecutor, and
 * observes on the PostExecutionThread scheduler. Every subscription goes into one
 * CompositeSubscription, so unsubscribe cancels all pending removals at once.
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

public class RemoveAssignmentsUseCase @Inject constructor(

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
    fun removeAssignmentsSingle(cardId: String, teamIds: List<Int>, userIds: List<Int>): Single<ResponseResult>? {
        return mGroupListRepository.removeAssignments(cardId, teamIds, userIds)
    }

    /*
    * Subscribe the use case
    * */
    fun execute(subscriber: SingleSubscriber<ResponseResult>, cardId: String, teamIds: List<Int>, userIds: List<Int>) {

        // A local val is enough here because only the composite needs to hold the subscription for
        // later cancellation.
        val subscription = removeAssignmentsSingle(cardId, teamIds, userIds)
                ?.subscribeOn(Schedulers.from(mThreadExecutor))
                ?.observeOn(mPostExecutionThread.getScheduler())
                ?.subscribe(subscriber)
        compositeSubscription.add(subscription)
    }

}
