/*
 * Deletes one sub-comment from a comment through the comments repository and hands the resulting
 * ResponseResult to the caller's SingleSubscriber. execute builds the Single via
 * deleteSubCommentSingle, runs the repository work on a scheduler made from the injected
 * ThreadExecutor, and switches delivery to the PostExecutionThread scheduler. It then records the
 * Subscription in a CompositeSubscription, so unsubscribe cancels every call still pending after
 * the base unsubscribe has run.
 */
package com.galvatro.domain.feature.groupDetails.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.comment.repository.CommentsRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.ResponseResult

import javax.inject.Inject

import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class DeleteTeamFeedSubCommentUseCase @Inject constructor(
    private val mThreadExecutor: ThreadExecutor,
    private val mPostExecutionThread: PostExecutionThread,
    private val mCommentsRepository: CommentsRepository) : UseCase(mThreadExecutor, mPostExecutionThread) {

    /**
     * Holds only the subscription of the most recent execute call, starting as an empty
     * subscription; each call overwrites it, while the composite below keeps them all.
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
    fun deleteSubCommentSingle(commentId: Int, subCommentId: Int): Single<ResponseResult>? {
        return mCommentsRepository.deleteSubComment(commentId, subCommentId)
    }

    /*
    //Execute the use case
    */
    fun execute(subscriber: SingleSubscriber<ResponseResult>, commentId: Int, subCommentId: Int) {
        this.subscription = deleteSubCommentSingle(commentId, subCommentId)
                ?.subscribeOn(Schedulers.from(mThreadExecutor))
                ?.observeOn(mPostExecutionThread.getScheduler())
                ?.subscribe(subscriber)

        compositeSubscription.add(subscription)
    }

}
