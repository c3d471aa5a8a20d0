package com.galvatro.domain.feature.mkpCourseDetail.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.mkpCourseDetail.repository.MKPCourseDetailRepository
import com.galvatro.domain.interactor.UseCase

import javax.inject.Inject

import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

/**
 * Use case to enroll user to the course event.
 */
class EnrollCourseEventUseCase @Inject constructor(
    private val threadExecutor: ThreadExecutor,
    private val postExecutionThread: PostExecutionThread,
    private val mkpCourseDetailRepository: MKPCourseDetailRepository
) : UseCase(threadExecutor, postExecutionThread) {

    /**
     * Created once per use case and shared by every executeEnrollCourseEvent call.
     */
    private val compositeSubscription = CompositeSubscription()

    /**
     * No Observable is built here. The work is exposed as a Single by enrollCourseEvent and
     * started by executeEnrollCourseEvent.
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
     * Build the single for enrolling to a course event.
     * 
     * @param cardId The marketplace card ID
     * @param eventSKU The SKU of the event to enroll
     */
    fun enrollCourseEvent(cardId: String, eventSKU: String): Single<String>? {
        // No schedulers are given here. executeEnrollCourseEvent is the path that passes the
        // thread executor and the post-execution scheduler into the chain.
        return mkpCourseDetailRepository.enrollEvent(cardId, eventSKU)
    }

    /**
     * Execute the enroll course event use case.
     * 
     * @param singleSubscriber Subscriber to receive the result
     * @param cardId The marketplace card ID
     * @param eventSKU The SKU of the event to enroll
     */
    fun executeEnrollCourseEvent(
        singleSubscriber: SingleSubscriber<String>,
        cardId: String,
        eventSKU: String
    ) {
        // If the repository returns null, the safe calls skip the rest of the chain, and
        // singleSubscriber gets neither a success nor an error.
        val subscription = enrollCourseEvent(cardId, eventSKU)
            ?.subscribeOn(Schedulers.from(threadExecutor))
            ?.observeOn(postExecutionThread.getScheduler())
            ?.subscribe(singleSubscriber)
        compositeSubscription.add(subscription)
    }
}
