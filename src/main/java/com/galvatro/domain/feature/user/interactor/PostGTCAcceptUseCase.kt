/*
 * Sends the user's GTC acceptance value to the repository's updateSettings call and hands the
 * resulting ResponseResult to a SingleSubscriber. execute builds the Single and runs its
 * subscription on a scheduler made from the thread executor. It delivers the result on the
 * post-execution scheduler and records the returned Subscription in a composite that unsubscribe
 * cancels.
 */
package com.galvatro.domain.feature.user.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.user.repository.UserRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.ResponseResult
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class PostGTCAcceptUseCase @Inject constructor(
    private val mThreadExecutor: ThreadExecutor,
    private val mPostExecutionThread: PostExecutionThread,
    private val userRepository: UserRepository
) : UseCase(
    mThreadExecutor,
    mPostExecutionThread
) {
    private val subscriptions: CompositeSubscription

    private fun postGtcAccept(gtcAcceptValue: Boolean): Single<ResponseResult>? {
        return userRepository.updateSettings(gtcAcceptValue)
    }

    override fun buildUseCaseObservable(): Observable<*>? {
        return null
    }

    override fun unsubscribe() {
        super.unsubscribe()
        // Unsubscribing a CompositeSubscription in RxJava 1 is final, so a subscription that
        // execute adds after this point is unsubscribed as soon as it is added.
        subscriptions.unsubscribe()
    }

    fun execute(subscriber: SingleSubscriber<ResponseResult>, gtcAcceptValue: Boolean) {
        val subscription = postGtcAccept(gtcAcceptValue)
            ?.subscribeOn(Schedulers.from(mThreadExecutor))
            ?.observeOn(mPostExecutionThread.scheduler)
            ?.subscribe(subscriber)
        subscriptions.add(subscription)
    }

    init {
        subscriptions = CompositeSubscription()
    }
}
