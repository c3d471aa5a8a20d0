/*
 * Fetches the user's learning hours from the repository and delivers them to a SingleSubscriber on
 * the post-execution scheduler, after running the subscription on a scheduler created from the
 * thread executor. Each execute adds its Subscription to a composite, and unsubscribe cancels all
 * of them.
 */
package com.galvatro.domain.feature.user.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.user.repository.UserRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.LearningHours
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class UserLearningHoursUseCase @Inject constructor(
    private var userRepository: UserRepository,
    private var threadExecutor: ThreadExecutor,
    private var postExecutionThread: PostExecutionThread
) : UseCase(
    threadExecutor,
    postExecutionThread
) {
    private var subscription: Subscription?
    private val subscriptions: CompositeSubscription

    private fun getLearningHours(): Single<LearningHours> {
        return userRepository.fetchLearningHours()
    }

   override fun buildUseCaseObservable(): Observable<*>? {
        return null
    }

    override fun unsubscribe() {
        super.unsubscribe()
        // Once the composite is unsubscribed, RxJava 1 unsubscribes any subscription added later
        // immediately.
        subscriptions.unsubscribe()
    }

    fun execute(subscriber: SingleSubscriber<LearningHours>) {
        // Unlike the other use cases in this package, the repository Single here is declared
        // non-null, so subscribeOn is called on it directly without a safe call.
        val single = getLearningHours()
            .subscribeOn(Schedulers.from(threadExecutor))
            ?.observeOn(postExecutionThread.scheduler)
        subscription = single?.subscribe(subscriber)
        subscriptions.add(subscription)
    }

    init {
        subscription = Subscriptions.empty()
        subscriptions = CompositeSubscription()
    }
}
