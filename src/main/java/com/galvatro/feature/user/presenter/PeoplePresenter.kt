/*
 * Turns load requests from a PeopleView into use-case calls and sends the answers back to that
 * view. A user's followers arrive through GetFollowerUserList and an rx Subscriber, and a
 * channel's followers arrive through GetChannelFollowersUseCase and a SingleSubscriber. Both paths
 * end in the same showPeople or showPeopleError calls. Follow and unfollow requests go to
 * UserFollowUnFollowExecute, and their outcome goes to the caller's callback instead of the view.
 * unsubscribe releases all five use cases held.
 */
package com.galvatro.feature.user.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.channel.interactor.GetChannelFollowersUseCase
import com.galvatro.domain.feature.user.interactor.FollowUser
import com.galvatro.domain.feature.user.interactor.GetFollowerUserList
import com.galvatro.domain.feature.user.interactor.GetFollowingUserList
import com.galvatro.domain.feature.user.interactor.UnFollowUser
import com.galvatro.domain.model.Followers
import com.galvatro.domain.model.People
import com.galvatro.feature.bigAndMinCardV5.extension.UserFollowUnFollowExecute
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.user.view.PeopleView
import javax.inject.Inject
import rx.SingleSubscriber
import rx.Subscriber
import timber.log.Timber

/**
 * Loads a page of a user's or a channel's followers, and follows or unfollows people from the
 * list.
 */
class PeoplePresenter @Inject constructor(
    private val getFollowingUserList: GetFollowingUserList?,
    private val getFollowerUserList: GetFollowerUserList?,
    private val followUser: FollowUser?,
    private val unFollowUser: UnFollowUser?,
    private val getChannelFollowersUseCase: GetChannelFollowersUseCase?
) {
    /**
     * Both subscribers read this field when a result arrives, not when the request starts. If
     * attachView has not run, the result is dropped.
     */
    private var view: PeopleView? = null

    fun attachView(view: PeopleView) {
        this.view = view
    }

    fun loadFollowers(userId: Int, offset: Int, limit: Int, online: Boolean) {
        // Each call gets a fresh PeopleSubscriber. If no GetFollowerUserList was injected, nothing
        // runs and the view never hears back.
        getFollowerUserList?.execute(PeopleSubscriber(), offset, limit, userId, online)
    }

    fun loadChannelFollowers(channelId: Int, offset: Int, limit: Int) {
        // Arguments go in channel, offset, limit order. loadFollowers differs and puts the user id
        // after the paging values.
        getChannelFollowersUseCase?.executeFollowersSingle(ChannelFollowersSubscriber(), channelId, offset, limit)
    }

    /**
     * uid follows (or stops following) the user userId; the callback hears the outcome.
     */
    fun followOrUnfollow(userId: Int, uid: Int, isFollowRequest: Boolean, screenType: String?, callback: ApiRequestCallback?) {
        // The builder receives both use cases plus the flag, and the built object runs at once.
        // Its result goes to callback, so this path never touches the view and keeps no state
        // here.
        UserFollowUnFollowExecute.Builder()
            .followUser(followUser)
            .unFollowUser(unFollowUser)
            .userId(userId)
            .uid(uid)
            .screenType(screenType)
            .isFollowingRequest(isFollowRequest)
            .apiRequestCallback(callback)
            .build()
            .execute()
    }

    fun unsubscribe() {
        // Each use case that is not null is told to stop. A null one is skipped.
        getFollowingUserList?.unsubscribe()
        getFollowerUserList?.unsubscribe()
        followUser?.unsubscribe()
        unFollowUser?.unsubscribe()
        getChannelFollowersUseCase?.unsubscribe()
    }

    inner class PeopleSubscriber : Subscriber<People>() {
        override fun onCompleted() {}

        override fun onError(e: Throwable) {
            // The error is logged only when EdDataConstant.enableFlag is on, but the view is told
            // in every case so it can clear its loading state.
            if (EdDataConstant.enableFlag) Timber.e("PeopleSubscriber onError ==>> %s", e.message)
            view?.showPeopleError()
        }

        override fun onNext(people: People?) {
            // A null People reaches the view as a null list with a total of 0, which the view
            // treats as an empty page.
            view?.showPeople(people?.users, people?.total ?: 0)
        }
    }

    inner class ChannelFollowersSubscriber : SingleSubscriber<Followers>() {
        override fun onSuccess(followers: Followers?) {
            // Followers maps onto the same showPeople call as a user's list. With no response at
            // all, the total is 0.
            view?.showPeople(followers?.followers, followers?.total ?: 0)
        }

        override fun onError(error: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("ChannelFollowersSubscriber onError ==>> %s", error.message)
            view?.showPeopleError()
        }
    }
}
