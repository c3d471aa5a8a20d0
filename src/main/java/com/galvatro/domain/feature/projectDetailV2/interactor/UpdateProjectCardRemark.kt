/*
 * Edits an existing remark on a submission. execute asks the repository for a Single<Comment>,
 * subscribes to it on the injected executor and delivers the result on the post-execution
 * scheduler. Subscriptions accumulate in a CompositeSubscription, which unsubscribe empties after
 * the base class's own unsubscribe.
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

class UpdateProjectCardRemark @Inject constructor(
        private val mThreadExecutor: ThreadExecutor, private val mPostExecutionThread: PostExecutionThread,
        private val mProjectDetailV2Repository: ProjectDetailV2Repository) :
        UseCase(mThreadExecutor, mPostExecutionThread) {

    private var mSubscription: Subscription? = Subscriptions.empty()
    private val subscriptions = CompositeSubscription()

    override fun unsubscribe() {
        super.unsubscribe()
        subscriptions.clear()
    }

    /**
     * Returns null; this class runs its work through execute rather than through a built
     * Observable.
     */
    override fun buildUseCaseObservable(): Observable<*>? = null

    /**
     * The repository is called on the caller's thread, and execute moves only the subscription to
     * the returned Single off that thread.
     */
    fun updateRemark(submissionId: Int, remarkId: Int, message: String?): Single<Comment> {
        return mProjectDetailV2Repository.updateRemark(submissionId, remarkId, message)
    }

    fun execute(subscriber: SingleSubscriber<Comment>, submissionId: Int, remarkId: Int, message: String?) {
        mSubscription = updateRemark(submissionId, remarkId, message)
                .subscribeOn(Schedulers.from(mThreadExecutor))
                ?.observeOn(mPostExecutionThread.scheduler)
                ?.subscribe(subscriber)
        subscriptions.add(mSubscription)
    }
}
