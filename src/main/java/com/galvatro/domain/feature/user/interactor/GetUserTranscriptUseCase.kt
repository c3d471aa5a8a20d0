/*
 * Opens an InputStream for a transcript file path through the user repository's openFileStream and
 * delivers it to a SingleSubscriber. execute subscribes the Single on a scheduler from the thread
 * executor, observes it on the post-execution scheduler and adds the subscription to a composite
 * that unsubscribe clears. Nothing here closes the delivered stream, so closing it is left to
 * whoever receives it.
 */
package com.galvatro.domain.feature.user.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.user.repository.UserRepository
import com.galvatro.domain.interactor.UseCase

import java.io.InputStream

import javax.inject.Inject

import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class GetUserTranscriptUseCase @Inject constructor(
    mThreadExecutor: ThreadExecutor?,
    mPostExecutionThread: PostExecutionThread?,
    mUserRepository: UserRepository?
) : UseCase(mThreadExecutor, mPostExecutionThread) {

    private val threadExecutor: ThreadExecutor? = mThreadExecutor
    private val postExecutionThread: PostExecutionThread? = mPostExecutionThread

    private val userRepository: UserRepository? = mUserRepository
    /**
     * Tracks every transcript request so unsubscribe can cancel any still pending.
     */
    private val subscriptions = CompositeSubscription()

    override fun unsubscribe() {
        // Clears only this class's composite; the base class's unsubscribe is not called.
        subscriptions.clear()
    }

    override fun buildUseCaseObservable(): Observable<*>? {
        return null
    }

    // Execute the use-case with single subscriber
    fun execute(
        subscriber: SingleSubscriber<InputStream>?,
        transcriptFilePath: String
    ) {
        // The path is passed as given, and a null repository leaves the chain null so that nothing
        // is subscribed.
        subscriptions.add(fetchUserTranscript(transcriptFilePath)?.subscribeOn(Schedulers.from(threadExecutor))
            ?.observeOn(postExecutionThread?.scheduler)
            ?.subscribe(subscriber))
    }

    private fun fetchUserTranscript(transcriptFilePath: String): Single<InputStream>? {
        // openFileStream runs on the caller's thread to build the Single; reading happens when it
        // is subscribed on the executor.
        return userRepository?.openFileStream(transcriptFilePath)
    }

}
