/*
 * Posts a remark message on a project card submission and returns the created Comment to the
 * caller's SingleSubscriber. postRemark forwards the submission id and nullable message to the
 * repository, and executeUseCase moves the work to the executor's threads, observes on the
 * post-execution scheduler and tracks the subscription so unsubscribe can cancel it.
 */
package com.galvatro.domain.feature.projectDetailV2.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.projectDetailV2.repository.ProjectDetailV2Repository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.Comment
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class PostProjectCardRemark
@Inject constructor(
    private val mThreadExecutor: ThreadExecutor,
    private val mPostExecutionThread: PostExecutionThread,
    private val mProjectDetailV2Repository: ProjectDetailV2Repository
) : UseCase(mThreadExecutor, mPostExecutionThread) {

    private val subscriptions = CompositeSubscription()
    private var subscription:Subscription? = Subscriptions.empty()

    override fun unsubscribe() {
        super.unsubscribe()
        subscriptions.clear()
    }

    fun postRemark(submissionId: Int, message: String?): Single<Comment> {
        // message may be null and is not checked here, so the repository decides how a null remark
        // is handled.
        return mProjectDetailV2Repository.addRemark(submissionId, message)
    }

    fun executeUseCase(subscriber: SingleSubscriber<Comment>, submissionId: Int, message: String?) {
        subscription = postRemark(submissionId, message)
            .subscribeOn(Schedulers.from(mThreadExecutor))
            ?.observeOn(mPostExecutionThread.getScheduler())
            ?.subscribe(subscriber)
        // Kept so unsubscribe can cancel a pending post.
        subscriptions.add(subscription)
    }

    override fun buildUseCaseObservable(): Observable<*>? {
        return null
    }
}
