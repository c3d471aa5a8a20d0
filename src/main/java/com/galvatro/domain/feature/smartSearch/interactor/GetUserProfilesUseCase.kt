/*
 * Loads User records for a list of user ids from the smart-search repository and delivers them as
 * one List to a SingleSubscriber. subscribeToUserProfiles subscribes on the thread executor and
 * observes on the post-execution scheduler. It adds the Subscription to a composite that
 * unsubscribe cancels. Unlike the sibling use cases, the subscriber parameter here is non-null,
 * while the repository's Single may be null.
 */
package com.galvatro.domain.feature.smartSearch.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.User
import java.util.ArrayList
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class GetUserProfilesUseCase @Inject constructor(mSmartSearchRepository: SmartSearchRepository,
                                                 private val mThreadExecutor: ThreadExecutor,
                                                 private val mPostExecutionThread: PostExecutionThread)
    : UseCase(mThreadExecutor, mPostExecutionThread) {

    private val repository: SmartSearchRepository = mSmartSearchRepository
    private var subscription: Subscription? = Subscriptions.empty()
    private val subscriptions: CompositeSubscription

    init {
        subscriptions = CompositeSubscription()
    }

    override fun buildUseCaseObservable(): Observable<*>? {
        return null
    }

    /**
     * Passes userIds unchanged; the declared nullable return lets a null result flow into the
     * safe-call chain below.
     */
    private fun fetchUserProfiles(userIds: ArrayList<Int>): Single<List<User>>? {
        return repository.getUsersByIds(userIds)
    }

    /**
     * After this the composite cancels anything later added to it, so this instance serves no
     * further requests.
     */
    override fun unsubscribe() {
        subscriptions.unsubscribe()
    }

    fun subscribeToUserProfiles(useCaseSubscriber: SingleSubscriber<List<User>>,
                                userIds: ArrayList<Int>) {
        // The safe calls mean a null Single from fetchUserProfiles skips scheduling and
        // subscribing entirely, leaving subscription null.
        subscription = fetchUserProfiles(userIds)
                ?.subscribeOn(Schedulers.from(mThreadExecutor))
                ?.observeOn(mPostExecutionThread.scheduler)
                ?.subscribe(useCaseSubscriber)
        subscriptions.add(subscription)
    }
}
