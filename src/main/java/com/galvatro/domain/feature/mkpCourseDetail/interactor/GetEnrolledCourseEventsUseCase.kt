package com.galvatro.domain.feature.mkpCourseDetail.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.mkpCourseDetail.repository.MKPCourseDetailRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.MKPCourseEventStructure

import javax.inject.Inject

import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

/**
 * Use case to get enrolled course events.
 */
class GetEnrolledCourseEventsUseCase @Inject constructor(
    private val threadExecutor: ThreadExecutor,
    private val postExecutionThread: PostExecutionThread,
    private val mkpCourseDetailRepository: MKPCourseDetailRepository
) : UseCase(threadExecutor, postExecutionThread) {

    /**
     * Created once per use case and shared by every executeGetEnrolledCourseEvents call.
     */
    private val compositeSubscription = CompositeSubscription()

    /**
     * No Observable is built here. The work is exposed as a Single by getEnrolledCourseEvents and
     * started by executeGetEnrolledCourseEvents.
     */
    public override fun buildUseCaseObservable(): Observable<*>? = null

    /**
     * Keeps the base class cleanup and also handles the shared compositeSubscription.
     */
    override fun unsubscribe() {
        super.unsubscribe()
        compositeSubscription.clear()
    }

    /**
     * Build the single for getting enrolled course events.
     * 
     * @param cardId The marketplace card ID
     * @return Single with the enrolled course events structure
     */
    fun getEnrolledCourseEvents(cardId: String): Single<MKPCourseEventStructure>? {
        // No schedulers are given here. Only executeGetEnrolledCourseEvents passes the thread
        // executor and the post-execution scheduler into the chain.
        return mkpCourseDetailRepository.getEnrolledCourseEvents(cardId)
    }

    /**
     * Execute the get enrolled course events use case.
     * 
     * @param singleSubscriber Subscriber to receive the result
     * @param cardId The marketplace card ID
     */
    fun executeGetEnrolledCourseEvents(
        singleSubscriber: SingleSubscriber<MKPCourseEventStructure>,
        cardId: String
    ) {
        // If the repository returns null, the chain is skipped and singleSubscriber is never
        // called back.
        val subscription = getEnrolledCourseEvents(cardId)
            ?.subscribeOn(Schedulers.from(threadExecutor))
            ?.observeOn(postExecutionThread.getScheduler())
            ?.subscribe(singleSubscriber)
        compositeSubscription.add(subscription)
    }
}
