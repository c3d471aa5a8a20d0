/*
 * Loads one page of submissions for a project card as a ProjectSubmissionDetail, subscribing the
 * repository call on the injected executor and observing the result on the post-execution
 * scheduler. The paging arguments pass through getProjectCardSubmissions unchanged, and each
 * subscription made by executeUseCase is kept in a composite that unsubscribe clears.
 */
package com.galvatro.domain.feature.projectDetailV2.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.projectDetailV2.repository.ProjectDetailV2Repository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.ProjectSubmissionDetail
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class GetProjectCardSubmissionsUseCase @Inject constructor(
    private val mThreadExecutor: ThreadExecutor,
    private val mPostExecutionThread: PostExecutionThread,
    private val mProjectDetailV2Repository: ProjectDetailV2Repository
) : UseCase(mThreadExecutor, mPostExecutionThread) {

    private val subscriptions = CompositeSubscription()
    private var subscription: Subscription? = Subscriptions.empty()

    override fun unsubscribe() {
        super.unsubscribe()
        subscriptions.clear()
    }
    
    fun getProjectCardSubmissions(
        cardId: Int,
        limit: Int,
        offset: Int
    ): Single<ProjectSubmissionDetail> {
        // cardId, limit and offset are forwarded as given: cardId 7, limit 20, offset 40 reaches
        // getCardSubmissions as (7, 20, 40), with no range checks here.
        return mProjectDetailV2Repository.getCardSubmissions(cardId, limit, offset)
    }

    fun executeUseCase(
        subscriber: SingleSubscriber<ProjectSubmissionDetail>,
        cardId: Int,
        limit: Int,
        offset: Int
    ) {
        subscription = getProjectCardSubmissions(cardId, limit, offset)
            .subscribeOn(Schedulers.from(mThreadExecutor))
            ?.observeOn(mPostExecutionThread.getScheduler())
            ?.subscribe(subscriber)
        // Repeated calls, such as loading further pages, each add another entry, and all stay live
        // until unsubscribe.
        subscriptions.add(subscription)
    }

    override fun buildUseCaseObservable(): Observable<*>? {
        return null
    }
}
