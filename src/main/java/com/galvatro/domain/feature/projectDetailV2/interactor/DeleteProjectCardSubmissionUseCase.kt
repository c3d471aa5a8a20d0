/*
 * Deletes a project card submission by id through the repository, running the request on the
 * injected executor's threads and delivering the ResponseResult to the caller's SingleSubscriber
 * on the post-execution scheduler. Each executeUseCase call stores its subscription both in the
 * single-valued field and in the composite, and unsubscribe cancels everything in the composite.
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

class DeleteProjectCardSubmissionUseCase
@Inject constructor(
        private val mThreadExecutor: ThreadExecutor,
        private val mPostExecutionThread: PostExecutionThread,
        private val mProjectDetailV2Repository: ProjectDetailV2Repository
) : UseCase(mThreadExecutor, mPostExecutionThread){

    private val subscriptions = CompositeSubscription()
    // Holds only the subscription from the latest executeUseCase call; earlier ones stay reachable
    // only through subscriptions.
    private var subscription:Subscription? = Subscriptions.empty()

    override fun unsubscribe() {
        super.unsubscribe()
        // clear rather than unsubscribe keeps the composite usable for later calls.
        subscriptions.clear()
    }

    fun deleteSubmission(submissionId: Int): Single<ResponseResult> {
        return mProjectDetailV2Repository.removeSubmission(submissionId)
    }

    fun executeUseCase(subscriber: SingleSubscriber<ResponseResult>, submissionId: Int) {
        subscription = deleteSubmission(submissionId)
                .subscribeOn(Schedulers.from(mThreadExecutor))
                ?.observeOn(mPostExecutionThread.getScheduler())
                ?.subscribe(subscriber)
        subscriptions.add(subscription)
    }

    override fun buildUseCaseObservable(): Observable<*>? {
        return null
    }
}
