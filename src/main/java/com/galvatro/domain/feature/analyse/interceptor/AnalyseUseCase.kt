/*
 * Requests a RequiredHomeKeyResult from the analyse repository for a base URL, a key and a
 * whitelabel flag, and delivers it to a caller's SingleSubscriber. execute builds the Single
 * through buildAnalyseSingle and runs it on the thread executor. It observes the result on the
 * post-execution scheduler and adds the subscription to a composite that unsubscribe clears.
 */
package com.galvatro.domain.feature.analyse.interceptor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.analyse.AnalyseRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.RequiredHomeKeyResult

import javax.inject.Inject

import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class AnalyseUseCase   @Inject
constructor(mThreadExecutor: ThreadExecutor, mPostExecutionThread: PostExecutionThread,
            mAnalyseRepository: AnalyseRepository):UseCase(mThreadExecutor,mPostExecutionThread) {

    private val subscriptions: CompositeSubscription = CompositeSubscription()

    private val threadExecutor  = mThreadExecutor
    private val postExecutionThread = mPostExecutionThread
    private val analyseRepository = mAnalyseRepository

    override fun unsubscribe() {
        super.unsubscribe()
        // clear cancels pending requests yet leaves the composite open for later execute calls.
        subscriptions.clear()
    }

    fun buildAnalyseSingle(baseUrl: String?, key: String?,isWhitelabelApp:Boolean): Single<RequiredHomeKeyResult>? {
        // All three arguments pass through unchanged, so a null baseUrl or key reaches the
        // repository as it is.
        return analyseRepository.getRequiredHomeKey(baseUrl,key,isWhitelabelApp)
    }

    fun execute(subscriber: SingleSubscriber<RequiredHomeKeyResult>,baseUrl:String?,key:String?,isWhitelabelApp:Boolean)
    {
        // Unlike the manager use cases, this keeps the subscription only in the composite, not in
        // a field.
        val subscription = buildAnalyseSingle(baseUrl,key,isWhitelabelApp)?.subscribeOn(Schedulers.from(threadExecutor))?.observeOn(postExecutionThread.getScheduler())?.subscribe(subscriber)
        subscriptions.add(subscription)
    }

    override fun buildUseCaseObservable(): Observable<*>? {
        return null
    }
}
