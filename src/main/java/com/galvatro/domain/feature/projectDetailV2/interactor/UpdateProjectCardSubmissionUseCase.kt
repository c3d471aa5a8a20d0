/*
 * Updates an existing project submission with a new submission URL and media, either of which may
 * be null, and passes the resulting ProjectSubmissionDetails to a SingleSubscriber. execute chains
 * the repository Single through subscribeOn with the thread executor, then through observeOn with
 * the post-execution scheduler, so the subscriber's callbacks run on that scheduler. Each
 * resulting subscription is added to the composite, which unsubscribe clears after calling the
 * base class.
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

class UpdateProjectCardSubmissionUseCase @Inject constructor(
        private val mThreadExecutor: ThreadExecutor, private val mPostExecutionThread: PostExecutionThread,
        private val mProjectDetailV2Repository: ProjectDetailV2Repository) :
        UseCase(mThreadExecutor, mPostExecutionThread) {

    private var mSubscription: Subscription? = Subscriptions.empty()
    private val subscriptions = CompositeSubscription()

    override fun unsubscribe() {
        super.unsubscribe()
        subscriptions.clear()
    }

    override fun buildUseCaseObservable(): Observable<*>? = null

    fun updateSubmission(submissionId: Int, projectId: Int, submissionUrl: String?, media: Filestack?): Single<ProjectSubmissionDetails> {
        return mProjectDetailV2Repository.updateSubmission(submissionId, projectId, submissionUrl, media)
    }

    fun execute(subscriber: SingleSubscriber<ProjectSubmissionDetails>, submissionId: Int, projectId: Int, submissionUrl: String?, media: Filestack?) {
        // observeOn sits last before subscribe, so onSuccess and onError reach the subscriber on
        // the post-execution scheduler rather than on the executor thread; the safe calls make the
        // stored result nullable.
        mSubscription = updateSubmission(submissionId, projectId, submissionUrl, media)
                .subscribeOn(Schedulers.from(mThreadExecutor))
                ?.observeOn(mPostExecutionThread.scheduler)
                ?.subscribe(subscriber)
        subscriptions.add(mSubscription)
    }
}
