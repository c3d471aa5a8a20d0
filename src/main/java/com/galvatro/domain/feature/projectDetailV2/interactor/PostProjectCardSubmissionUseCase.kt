/*
 * Submits a project, as an optional submission URL and optional Filestack media, and returns the
 * resulting ProjectSubmissionDetails to the caller's SingleSubscriber. postSubmission forwards all
 * three arguments to submitProject, and executeUseCase runs that Single on the injected executor's
 * threads, observes the result on the post-execution scheduler and tracks the subscription in a
 * composite that unsubscribe clears.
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

class PostProjectCardSubmissionUseCase
@Inject constructor(
        private val mThreadExecutor: ThreadExecutor,
        private val mPostExecutionThread: PostExecutionThread,
        private val mProjectDetailV2Repository: ProjectDetailV2Repository
) : UseCase(mThreadExecutor, mPostExecutionThread){

    private val subscriptions = CompositeSubscription()
    private var subscription:Subscription? = Subscriptions.empty()

    override fun unsubscribe() {
        super.unsubscribe()
        subscriptions.clear()
    }


    fun postSubmission(projectId: Int, submissionUrl: String?, media: Filestack?): Single<ProjectSubmissionDetails> {
        // Both submissionUrl and media may be null, and this method passes either combination
        // through without checking that at least one is set.
        return mProjectDetailV2Repository.submitProject(projectId, submissionUrl, media)
    }

    fun executeUseCase(subscriber: SingleSubscriber<ProjectSubmissionDetails>, projectId: Int, submissionUrl: String?, media: Filestack?) {
        subscription = postSubmission(projectId, submissionUrl, media)
                .subscribeOn(Schedulers.from(mThreadExecutor))
                ?.observeOn(mPostExecutionThread.getScheduler())
                ?.subscribe(subscriber)
        // Each call adds its own entry, so two quick submits both stay live until unsubscribe
        // cancels them.
        subscriptions.add(subscription)
    }


    override fun buildUseCaseObservable(): Observable<*>? {
        return null
    }
}
