/*
 * Requests an organization's configuration from the login repository, passing an optional list of
 * fields and a configuration type. execute subscribes on the injected executor and delivers the
 * resulting Organization on the post-execution scheduler. Every subscription goes into a composite
 * that unsubscribe clears after the base class unsubscribes.
 */
package com.galvatro.domain.feature.login.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.login.repository.LoginUserRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.Organization
import java.util.ArrayList
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class GetOrgConfigDetailUseCase @Inject constructor(
    private val threadExecutor: ThreadExecutor?,
    private val postExecutionThread: PostExecutionThread?,
    private val loginUserRepository: LoginUserRepository?
): UseCase(threadExecutor, postExecutionThread) {
    private val subscriptions = CompositeSubscription()

    /**
     * Passes both arguments through unchanged, including null; any filtering by fields or type
     * happens in the repository.
     */
    fun fetchOrgConfig(fieldList: ArrayList<String>?, configurationType: String?): Single<Organization>?{
        return loginUserRepository?.findOrganizations(fieldList, configurationType)
    }

    /**
     * The base class is unsubscribed first, and then the subscriptions that execute made are
     * cleared. Both steps are needed, because those subscriptions are not held by the base class.
     */
    override fun unsubscribe() {
        super.unsubscribe()
        subscriptions.clear()
    }

    fun execute(subscriber: SingleSubscriber<Organization>, fieldList: ArrayList<String>?, configurationType: String?){
        subscriptions.add(fetchOrgConfig(fieldList, configurationType)
            ?.subscribeOn(Schedulers.from(threadExecutor))
            ?.observeOn(postExecutionThread?.getScheduler())
            ?.subscribe(subscriber))
    }

    override fun buildUseCaseObservable(): Observable<*>? = null
}
