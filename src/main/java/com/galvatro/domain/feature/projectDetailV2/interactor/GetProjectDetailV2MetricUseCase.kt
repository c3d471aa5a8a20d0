/*
 * Fetches metric information for a project card, identified by a string id, and delivers the
 * ProjectCardMetricInfo to a caller-supplied SingleSubscriber. executeUseCase builds the Single
 * via getProjectCardMetric, attaches the caller's subscriber and keeps the resulting subscription
 * in a composite so unsubscribe can cancel it, while the latest one is also kept in a field.
 */
package com.galvatro.domain.feature.projectDetailV2.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.projectDetailV2.repository.ProjectDetailV2Repository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.ProjectCardMetricInfo
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class GetProjectDetailV2MetricUseCase
@Inject constructor(
    private val mThreadExecutor: ThreadExecutor,
    private val mPostExecutionThread: PostExecutionThread,
    private val mProjectDetailV2Repository: ProjectDetailV2Repository
) : UseCase(mThreadExecutor, mPostExecutionThread){

    private val subscriptions = CompositeSubscription()
    // Overwritten on each executeUseCase call, so it refers only to the most recent request.
    private var subscription:Subscription? = Subscriptions.empty()

    override fun unsubscribe() {
        super.unsubscribe()
        // clear empties the composite without closing it, so the use case can be executed again
        // after unsubscribe.
        subscriptions.clear()
    }

    fun getProjectCardMetric(cardId: String): Single<ProjectCardMetricInfo> {
        return mProjectDetailV2Repository.getCardMetricInfo(cardId)
    }

    // Schedulers.from turns the injected mThreadExecutor into an Rx scheduler for subscribeOn. observeOn gets the
    // scheduler from mPostExecutionThread.
    fun executeUseCase(subscriber: SingleSubscriber<ProjectCardMetricInfo>, cardId: String) {
        subscription = getProjectCardMetric(cardId)
            .subscribeOn(Schedulers.from(mThreadExecutor))
            ?.observeOn(mPostExecutionThread.getScheduler())
            ?.subscribe(subscriber)
        subscriptions.add(subscription)
    }

    override fun buildUseCaseObservable(): Observable<*>? {
        return null
    }
}
