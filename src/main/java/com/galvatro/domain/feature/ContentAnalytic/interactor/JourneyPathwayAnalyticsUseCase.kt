/*
 * Fetches journey analytics for one card, one page at a time, and delivers them to a caller's
 * SingleSubscriber. execute asks the repository for a Single through getPathwayJourneyAnalytics
 * and runs it on the injected thread executor. It then delivers the result on the post-execution
 * scheduler and records the subscription, so unsubscribe can cancel every pending request at once.
 */
package com.galvatro.domain.feature.ContentAnalytic.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.ContentAnalytic.repository.ContentAnalyticRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail

import javax.inject.Inject

import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class JourneyPathwayAnalyticsUseCase @Inject constructor(
    private val mThreadExecutor: ThreadExecutor?,
    private val mPostExecutionThread: PostExecutionThread?,
    private val contentAnalyticRepository: ContentAnalyticRepository?
) : UseCase(mThreadExecutor,mPostExecutionThread){

    /**
     * Holds every subscription started by execute.
     */
    private val subscriptions = CompositeSubscription()


    override fun unsubscribe() {
        super.unsubscribe()
        // clear cancels the held subscriptions but leaves the composite usable, so execute can run
        // again after unsubscribe.
        subscriptions.clear()
    }

    fun getPathwayJourneyAnalytics(cardId: String?, limit: Int, offset: Int): Single<PathwayJourneyAnalyticsDetail>? {
        // Returns null when no repository was injected; cardId, limit and offset pass through
        // unchanged.
        return contentAnalyticRepository?.fetchPathwayJourneyAnalytics(cardId, limit, offset)
    }

    fun execute(singleSubscriber: SingleSubscriber<PathwayJourneyAnalyticsDetail>, cardId: String?, limit: Int, offset:Int){
        // subscribeOn chooses where the repository work runs; observeOn chooses where the
        // subscriber's callbacks run.
        val observable = getPathwayJourneyAnalytics(cardId, limit, offset)?.subscribeOn(Schedulers.from(mThreadExecutor))?.observeOn(mPostExecutionThread?.getScheduler())?.subscribe(singleSubscriber)
        subscriptions.add(observable)
    }

    override fun buildUseCaseObservable(): Observable<*>? {
        return null
    }
}
