/*
 * Resubmits a project card submission through the repository and hands the resulting
 * ProjectSubmissionDetails to a caller-supplied SingleSubscriber. execute builds the Single with
 * resubmitSubmission, subscribes to it on a scheduler backed by the injected thread executor, and
 * delivers results on the post-execution scheduler. Every subscription goes into one
 * CompositeSubscription, so unsubscribe can cancel all in-flight requests at once.
 */
package com.galvatro.domain.feature.projectDetailV2.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.projectDetailV2.repository.ProjectDetailV2Repository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.ProjectSubmissionDetails
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class ResubmitProjectCardSubmissionUseCase @Inject constructor(
        private val mThreadExecutor: ThreadExecutor, private val mPostExecutionThread: PostExecutionThread,
        private val mProjectDetailV2Repository: ProjectDetailV2Repository) :
        UseCase(mThreadExecutor, mPostExecutionThread) {

    /**
     * Holds only the most recent subscription; each execute call overwrites it, while the
     * composite keeps them all.
     */
    private var mSubscription: Subscription? = Subscriptions.empty()
    private val subscriptions = CompositeSubscription()

    override fun unsubscribe() {
        super.unsubscribe()
        // clear cancels and drops every tracked subscription but leaves the composite reusable, so
        // execute still works after unsubscribe.
        subscriptions.clear()
    }

    override fun buildUseCaseObservable(): Observable<*>? = null

    fun resubmitSubmission(submissionId: Int, projectId: Int, submissionUrl: String?, media: Filestack?): Single<ProjectSubmissionDetails> {
        return mProjectDetailV2Repository.resubmitSubmission(submissionId, projectId, submissionUrl, media)
    }

    fun execute(subscriber: SingleSubscriber<ProjectSubmissionDetails>, submissionId: Int, projectId: Int, submissionUrl: String?, media: Filestack?) {
        mSubscription = resubmitSubmission(submissionId, projectId, submissionUrl, media)
                .subscribeOn(Schedulers.from(mThreadExecutor))
                ?.observeOn(mPostExecutionThread.scheduler)
                ?.subscribe(subscriber)
        subscriptions.add(mSubscription)
    }
}
