/*
 * Loads the current manager as a ManagerModel. execute takes the repository's getManager Single,
 * runs it on the injected thread executor and delivers it to the subscriber on the post-execution
 * scheduler. Every request it starts is added to a composite that unsubscribe clears, and
 * buildUseCaseObservable plays no part in this flow.
 */
package com.galvatro.domain.feature.addManager.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.addManager.repository.AddManagerRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.ManagerModel

import javax.inject.Inject

import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class GetManagerUseCase  @Inject
constructor(mThreadExecutor: ThreadExecutor, mPostExecutionThread: PostExecutionThread, mAddManagerRepository: AddManagerRepository):
        UseCase(mThreadExecutor,mPostExecutionThread) {


    private val subscriptions: CompositeSubscription = CompositeSubscription()

    private val threadExecutor  = mThreadExecutor
    private val postExecutionThread = mPostExecutionThread
    private val addManagerRepository = mAddManagerRepository
    // Replaced on each execute call, so this field keeps only the newest request.
    private var subscription: Subscription? = Subscriptions.empty()


    // Takes no arguments, so every execute call issues the same request.
    private fun buildManagerSingle(): Single<ManagerModel>? {
        return addManagerRepository.getManager()
    }

    override fun unsubscribe() {
        super.unsubscribe()
        // clear cancels requests in flight but leaves the composite usable for later execute
        // calls.
        subscriptions.clear()
    }


    fun execute(subscriber: SingleSubscriber<ManagerModel>) {
        subscription = buildManagerSingle()?.subscribeOn(Schedulers.from(threadExecutor))?.observeOn(postExecutionThread.getScheduler())?.subscribe(subscriber)
        subscriptions.add(subscription)
    }

    override fun buildUseCaseObservable(): Observable<*>? {
        return null
    }
}
