/*
 * Sends one request for the given url through NotificationRepository.unsubscribeAllNotification
 * and reports the ResponseResult to a SingleSubscriber. execute runs the request on the
 * ThreadExecutor and delivers the result on the PostExecutionThread scheduler. It adds the
 * subscription to a CompositeSubscription, which unsubscribe clears along with the base class's
 * own subscriptions.
 */
package com.galvatro.domain.feature.notification.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.notification.repository.NotificationRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.ResponseResult

import javax.inject.Inject

import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class UnsubscribeAllNotificationUseCase @Inject
constructor(private val mNotificationRepository: NotificationRepository,
    private val mThreadExecutor: ThreadExecutor,
    private val mPostExecutionThread: PostExecutionThread) : UseCase(mThreadExecutor, mPostExecutionThread) {

    // Overwritten by each execute call; only the composite tracks every pending request.
    private var subscription = Subscriptions.empty()
    private val subscriptions: CompositeSubscription

    init {
        subscriptions = CompositeSubscription()
    }

    override fun unsubscribe() {
        // Calls the base unsubscribe first, then clears this class's own requests. Clearing leaves
        // the composite usable for later calls.
        super.unsubscribe()
        subscriptions.clear()
    }

    fun unsubscribeAll(url:String): Single<ResponseResult>? {
        return mNotificationRepository.unsubscribeAllNotification(url)
    }

    fun execute(subscriber: SingleSubscriber<ResponseResult>, url:String) {
        val responseResultSingle = unsubscribeAll(url)
        subscription = responseResultSingle?.subscribeOn(Schedulers.from(mThreadExecutor))?.observeOn(mPostExecutionThread.getScheduler())?.subscribe(subscriber)
        subscriptions.add(subscription)
    }

    override fun buildUseCaseObservable(): Observable<*>? {
        return null
    }

}
