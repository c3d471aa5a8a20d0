/*
 * Fetches the current ProgramRegistration from the repository off the caller's thread and hands
 * the result to a caller-supplied SingleSubscriber on the post-execution scheduler. executeUseCase
 * pulls the Single through getProgramRegistration, sets both schedulers and records the resulting
 * subscription in a composite, which unsubscribe later cancels.
 */
package com.galvatro.domain.feature.programRegistration.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.programRegistration.repository.ProgramRegistrationRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.ProgramRegistration
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class GetAadhaarInformationUseCase
@Inject constructor(
        private val mThreadExecutor: ThreadExecutor,
        private val mPostExecutionThread: PostExecutionThread,
        private val mProgramRegistrationRepository: ProgramRegistrationRepository
) : UseCase(mThreadExecutor, mPostExecutionThread){

    // Collects one subscription per executeUseCase call so unsubscribe can cancel every pending
    // fetch together.
    private val subscriptions = CompositeSubscription()

    override fun unsubscribe() {
        super.unsubscribe()
        // clear cancels and drops the held subscriptions but leaves the composite open, so a later
        // executeUseCase call is still tracked.
        subscriptions.clear()
    }

    fun getProgramRegistration(): Single<ProgramRegistration>? {
        return mProgramRegistrationRepository.getProgramRegistration()
    }

    fun executeUseCase(singleSubscriber: SingleSubscriber<ProgramRegistration>) {
        // If the repository returns null, every safe call stops, the subscriber is never called,
        // and nothing is added to subscriptions.
        getProgramRegistration()
                ?.subscribeOn(Schedulers.from(mThreadExecutor))
                ?.observeOn(mPostExecutionThread.getScheduler())
                ?.subscribe(singleSubscriber)
                ?.let { subscriptions.add(it) }
    }

    override fun buildUseCaseObservable(): Observable<*>? {
        return null
    }
}
