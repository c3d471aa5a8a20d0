/*
 * Obtains an XRPToken from the login repository and delivers it to a subscriber. The work runs on
 * the injected executor, and the result comes back on the post-execution scheduler. Subscriptions
 * are kept in a local composite so that unsubscribe can end them.
 */
package com.galvatro.domain.feature.login.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.login.repository.LoginUserRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.XRPToken
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class GetXRPTokenUseCase @Inject
constructor(
    private val threadExecutor: ThreadExecutor?,
    private val postExecutionThread: PostExecutionThread?,
    private val loginUserRepository: LoginUserRepository?
) : UseCase(threadExecutor, postExecutionThread) {

    private val subscriptions = CompositeSubscription()

    // Private, so callers can reach the token only through execute and always get the schedulers
    // that execute applies.
    private fun fetchXrpToken(): Single<XRPToken>? {
        return loginUserRepository?.xrpToken
    }

    override fun unsubscribe() {
        super.unsubscribe()
        subscriptions.clear()
    }

    // The subscriber parameter is nullable, unlike the one in the other use cases, and it is
    // passed straight to subscribe.
    fun execute(subscriber: SingleSubscriber<XRPToken>?) {
        subscriptions.add(fetchXrpToken()
            ?.subscribeOn(Schedulers.from(threadExecutor))
            ?.observeOn(postExecutionThread?.getScheduler())
            ?.subscribe(subscriber))
    }

    override fun buildUseCaseObservable(): Observable<*>? = null
}
