/*
 * Adds a manager for a given user id. It asks the repository for a Single of ResponseResult, runs
 * it on the thread executor and delivers the outcome on the post-execution scheduler. Each execute
 * call stores its subscription both in a field and in a composite, so unsubscribe cancels all
 * calls still in flight, not only the latest.
 */
package com.galvatro.domain.feature.addManager.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.addManager.repository.AddManagerRepository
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

class AddManagerUseCase  @Inject
    constructor(mThreadExecutor: ThreadExecutor, mPostExecutionThread: PostExecutionThread, mAddManagerRepository: AddManagerRepository):
    UseCase(mThreadExecutor,mPostExecutionThread) {


    private val subscriptions: CompositeSubscription = CompositeSubscription()

    private val threadExecutor  = mThreadExecutor
    private val postExecutionThread = mPostExecutionThread
    private val addManagerRepository = mAddManagerRepository
    // Holds only the subscription from the most recent execute call; earlier ones stay reachable
    // only through subscriptions.
    private var subscription: Subscription? = Subscriptions.empty()



    override fun unsubscribe() {
        super.unsubscribe()
        // clear cancels pending calls yet keeps the composite open, so execute may be called again
        // after unsubscribe.
        subscriptions.clear()
    }

    fun buildAddManagerSingle(userId:Int): Single<ResponseResult>? {
       // The user id goes to the repository unchanged.
       return addManagerRepository.addManager(userId)
    }


    fun execute(subscriber: SingleSubscriber<ResponseResult>,userId: Int) {
        subscription = buildAddManagerSingle(userId)?.subscribeOn(Schedulers.from(threadExecutor))?.observeOn(postExecutionThread.getScheduler())?.subscribe(subscriber)
        subscriptions.add(subscription)
    }
    override fun buildUseCaseObservable(): Observable<*>? {
        return null
    }
}
