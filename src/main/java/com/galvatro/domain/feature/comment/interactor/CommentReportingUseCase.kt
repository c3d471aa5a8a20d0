/*
 * Reports a comment by passing its id and a reason string to the comments repository, and delivers
 * the ResponseResult to the caller's SingleSubscriber. reportComment builds the request through
 * createReportSingle, moves the work onto the injected executor, observes the result on the
 * post-execution scheduler and keeps the subscription in a composite. unsubscribe cancels any
 * reports that have not finished.
 */
package com.galvatro.domain.feature.comment.interactor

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

class CommentReportingUseCase @Inject constructor(mCommentsRepository: CommentsRepository,
                                                  mThreadExecutor: ThreadExecutor,
                                                  mPostExecutionThread: PostExecutionThread) : UseCase(mThreadExecutor, mPostExecutionThread) {

    private val commentsRepository = mCommentsRepository
    private val threadExecutor = mThreadExecutor
    private val postExecutionThread = mPostExecutionThread

    /**
     * Each reportComment call overwrites this field, so it points only at the latest report.
     */
    private var subscription: Subscription? = Subscriptions.empty()
    private val subscriptions = CompositeSubscription()

    override fun buildUseCaseObservable(): Observable<out Any>? {
        return null
    }

    override fun unsubscribe() {
        super.unsubscribe()
        // clear() ends every tracked report but keeps the composite open for further reportComment
        // calls.
        subscriptions.clear()
    }

    /**
     * Public and nullable; it returns whatever flagComment gives for the given commentId and
     * reason.
     */
    fun createReportSingle(commentId: Int, reason: String): Single<ResponseResult>? {
        return commentsRepository.flagComment(commentId, reason)
    }

    fun reportComment(commentId: Int, reason: String, singleSubscriber: SingleSubscriber<ResponseResult>) {
        // The flag request runs on a scheduler made from threadExecutor, and singleSubscriber
        // receives onSuccess or onError on the post-execution scheduler.
        subscription = createReportSingle(commentId, reason)?.
                subscribeOn(Schedulers.from(threadExecutor))
                ?.observeOn(postExecutionThread.getScheduler())
                ?.subscribe(singleSubscriber)
        subscriptions.add(subscription)
    }

}
