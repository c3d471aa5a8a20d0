/*
 * Runs two smart-search repository requests for a caller: loading a channel by limit and offset,
 * and searching users with a query plus filter flags and lists. Both public methods take the same
 * path. A private method returns the repository's Single, which is subscribed on a scheduler made
 * from the thread executor, observed on the post-execution scheduler and delivered to the given
 * SingleSubscriber. Every resulting subscription goes into one shared composite, so unsubscribe
 * cancels pending channel loads and user searches together.
 */
package com.galvatro.domain.feature.smartSearch.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.User

import java.util.ArrayList

import javax.inject.Inject

import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class UserSearchV3UseCase @Inject constructor(
    private val mSmartSearchRepository: SmartSearchRepository,
    private val mThreadExecutor: ThreadExecutor,
    private val mPostExecutionThread: PostExecutionThread
) : UseCase(mThreadExecutor, mPostExecutionThread) {

    /**
     * Overwritten by both loadMyChannel and searchUsers, so it only ever refers to the most recent
     * request of either kind.
     */
    private var subscription = Subscriptions.empty()
    private val subscriptions = CompositeSubscription()

    override fun unsubscribe() {
        // Stops every in-flight channel load and user search; the composite stays usable, so later
        // calls can still be tracked.
        subscriptions.clear()
    }

    override fun buildUseCaseObservable(): Observable<*>? {
        return null
    }

    /**
     * limit and offset go to the repository unchanged; nothing here checks their range, so zero or
     * negative values reach it as given.
     */
    fun loadMyChannel(useCaseSubscriber: SingleSubscriber<Channel>?, limit: Int, offset: Int) {
        subscription = getMyChannel(limit, offset)
            .subscribeOn(Schedulers.from(mThreadExecutor))
            .observeOn(mPostExecutionThread.scheduler)
            .subscribe(useCaseSubscriber)

        subscriptions.add(subscription)
    }

    /**
     * All eight search arguments are forwarded in the same order to getUserWithFilters; query may
     * be null and is not checked here.
     */
    fun searchUsers(
        useCaseSubscriber: SingleSubscriber<User>?,
        query: String?,
        limit: Int,
        offset: Int,
        skipAggs: Boolean,
        searchBy: ArrayList<String>,
        followers: Boolean,
        following: Boolean,
        expertTopics: ArrayList<String>
    ) {
        // queryUsers calls the repository on the caller's thread to build the Single; subscribeOn
        // moves only the subscription, and so the repository work it triggers, to the executor.
        subscription = queryUsers(
            query,
            limit,
            offset,
            skipAggs,
            searchBy,
            followers,
            following,
            expertTopics
        )
            .subscribeOn(Schedulers.from(mThreadExecutor))
            .observeOn(mPostExecutionThread.scheduler)
            .subscribe(useCaseSubscriber)

        // Tracked so that unsubscribe can cancel the search before its result reaches the
        // subscriber.
        subscriptions.add(subscription)
    }

    private fun getMyChannel(
        limit: Int,
        offset: Int
    ): Single<Channel> {
        return mSmartSearchRepository.getChannel(limit, offset)
    }

    private fun queryUsers(
        query: String?,
        limit: Int,
        offset: Int,
        skipAggs: Boolean,
        searchBy: ArrayList<String>,
        followers: Boolean,
        following: Boolean,
        expertTopics: ArrayList<String>
    ): Single<User> {
        return mSmartSearchRepository.getUserWithFilters(
            query,
            limit,
            offset,
            skipAggs,
            searchBy,
            followers,
            following,
            expertTopics
        )
    }


}
