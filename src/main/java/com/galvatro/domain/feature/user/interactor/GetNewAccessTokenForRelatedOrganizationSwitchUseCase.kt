/*
 * Sends the current token to the user repository's fetchUserStatus and hands the resulting String
 * to a SingleSubscriber. execute builds the request through requestAccessToken, subscribes it on a
 * scheduler from the thread executor and observes it on the post-execution scheduler. It adds the
 * subscription straight to a composite that unsubscribe clears. Nullable dependencies make each
 * step optional: a null repository leaves no Single and nothing is subscribed.
 */
package com.galvatro.domain.feature.user.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.user.repository.UserRepository
import com.galvatro.domain.interactor.UseCase

import javax.inject.Inject

import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class GetNewAccessTokenForRelatedOrganizationSwitchUseCase @Inject constructor(
    mThreadExecutor: ThreadExecutor?,
    mPostExecutionThread: PostExecutionThread?,
    mUserRepository: UserRepository?
) : UseCase(mThreadExecutor, mPostExecutionThread) {

    private val threadExecutor: ThreadExecutor? = mThreadExecutor
    private val postExecutionThread: PostExecutionThread? = mPostExecutionThread

    private val userRepository: UserRepository? = mUserRepository
    /**
     * Holds every token request started by execute until unsubscribe clears them.
     */
    private val subscriptions = CompositeSubscription()

    override fun unsubscribe() {
        // Clears only this composite and does not call the base class's unsubscribe.
        subscriptions.clear()
    }

    override fun buildUseCaseObservable(): Observable<*>? {
        return null
    }

    // Execute the use-case with single subscriber
    fun execute(
        subscriber: SingleSubscriber<String>,
        currentToken: String?
    ) {
        // Subscribes and registers in one expression; if the safe-call chain yields null, that
        // null is what gets passed to add.
        subscriptions.add(requestAccessToken(currentToken)?.subscribeOn(Schedulers.from(threadExecutor))
            ?.observeOn(postExecutionThread?.scheduler)
            ?.subscribe(subscriber))
    }

    /**
     * The value given to execute as currentToken arrives here and reaches fetchUserStatus
     * unchanged, null included.
     */
    private fun requestAccessToken(transcriptFilePath: String?): Single<String>? {
        return userRepository?.fetchUserStatus(transcriptFilePath)
    }

}
