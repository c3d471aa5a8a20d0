/*
 * Sends a grade for a project card submission and reports the repository's ResponseResult to the
 * caller's SingleSubscriber. postSubmissionGrade passes the id and nullable grade straight to
 * gradeSubmission, and executeUseCase subscribes it on the injected executor, observes on the
 * post-execution scheduler and stores the subscription in both the field and the composite.
 */
package com.galvatro.domain.feature.projectDetailV2.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.projectDetailV2.repository.ProjectDetailV2Repository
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

class PostProjectCardSubmissionGradeUseCase
@Inject constructor(
    private val mThreadExecutor: ThreadExecutor,
    private val mPostExecutionThread: PostExecutionThread,
    private val mProjectDetailV2Repository: ProjectDetailV2Repository
) : UseCase(mThreadExecutor, mPostExecutionThread){

    private val subscriptions = CompositeSubscription()
    private var subscription:Subscription? = Subscriptions.empty()

    override fun unsubscribe() {
        super.unsubscribe()
        // clear cancels any grade request still in flight while leaving the composite open for
        // later executeUseCase calls.
        subscriptions.clear()
    }


    fun postSubmissionGrade(submissionId: Int, grade: String?): Single<ResponseResult> {
        // grade is a nullable string passed unchanged; no format or range check happens here.
        return mProjectDetailV2Repository.gradeSubmission(submissionId, grade)
    }

    fun executeUseCase(subscriber: SingleSubscriber<ResponseResult>, submissionId: Int, grade: String?) {
        subscription = postSubmissionGrade(submissionId, grade)
            .subscribeOn(Schedulers.from(mThreadExecutor))
            ?.observeOn(mPostExecutionThread.getScheduler())
            ?.subscribe(subscriber)
        subscriptions.add(subscription)
    }


    override fun buildUseCaseObservable(): Observable<*>? {
        return null
    }
}
