/*
 * Reads a Boolean flag from the user repository's fetchFlag and delivers it to a SingleSubscriber.
 * execute subscribes the Single on a scheduler made from the thread executor, observes it on the
 * post-execution scheduler and adds the subscription to a composite that unsubscribe clears. Every
 * dependency is nullable; a null repository makes checkLearningTranscript return null, and then no
 * request is subscribed.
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

class GetLearningTranscriptUseCase @Inject constructor(
    mThreadExecutor: ThreadExecutor?,
    mPostExecutionThread: PostExecutionThread?,
    mUserRepository: UserRepository?
) : UseCase(mThreadExecutor, mPostExecutionThread) {

    private val threadExecutor: ThreadExecutor? = mThreadExecutor
    private val postExecutionThread: PostExecutionThread? = mPostExecutionThread

    private val userRepository: UserRepository? = mUserRepository
    /**
     * Every execute call is tracked here; no single latest subscription is kept as a field.
     */
    private val subscriptions = CompositeSubscription()

    override fun unsubscribe() {
        // Clears only this class's composite; the base class's unsubscribe is not called from
        // here.
        subscriptions.clear()
    }

    override fun buildUseCaseObservable(): Observable<*>? {
        return null
    }

    // Execute the use-case with single subscriber
    fun execute(
        subscriber: SingleSubscriber<Boolean>?
    ) {
        // Kept local because only the composite needs to hold it for later cancellation.
        val subscription = checkLearningTranscript()
            ?.subscribeOn(Schedulers.from(threadExecutor))
            ?.observeOn(postExecutionThread?.scheduler)
            ?.subscribe(subscriber)
        subscriptions.add(subscription)
    }

    private fun checkLearningTranscript(): Single<Boolean>? {
        // Yields null when userRepository is null; otherwise it returns the repository's Single
        // for the flag.
        return userRepository?.fetchFlag()
    }

}
