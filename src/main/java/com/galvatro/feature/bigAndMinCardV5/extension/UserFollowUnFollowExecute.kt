/*
 * Sends a user follow or unfollow request through one of two injected use cases, giving each the
 * target userId, the acting uid, the screenType and a CommonFollowUnFollowSubscription, the same
 * subscription class the channel flow uses. The nested Builder starts the ids at 0 and everything
 * else at null, and build passes the collected values straight to the constructor. execute needs
 * isFollowingRequest set first; with it null, or with a null use case for the chosen branch, no
 * request goes out.
 */
package com.galvatro.feature.bigAndMinCardV5.extension

import com.galvatro.domain.feature.user.interactor.FollowUser
import com.galvatro.domain.feature.user.interactor.UnFollowUser
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback

/**
 * Makes the user uid follow (isFollowingRequest true) or unfollow the user userId, telling the
 * server which screen it came from, and reports the result to the callback with the action it
 * was made for.
 */
class UserFollowUnFollowExecute(
    private var followUser: FollowUser?,
    private var unFollowUser: UnFollowUser?,
    var userId: Int,
    var uid: Int,
    var screenType: String?,
    var isFollowingRequest: Boolean?,
    var apiRequestCallback: ApiRequestCallback?
) {

    /**
     * Does nothing until the action was set.
     */
    fun execute() {
        // Reading the var once keeps the subscription's action and the branch below in step.
        val followRequest = isFollowingRequest ?: return
        val subscription = CommonFollowUnFollowSubscription(followRequest, apiRequestCallback)
        if (followRequest) {
            // The two use cases take the same four arguments but are reached through different
            // method names: executeFollowUser here and execute for the unfollow.
            followUser?.executeFollowUser(subscription, userId, uid, screenType)
        } else {
            unFollowUser?.execute(subscription, userId, uid, screenType)
        }
    }

    class Builder {
        private var followUser: FollowUser? = null
        private var unFollowUser: UnFollowUser? = null
        /**
         * userId and uid default to 0 and build does not check them, so unset ids are sent as 0.
         */
        private var userId: Int = 0
        private var uid: Int = 0
        /**
         * May stay null; it is forwarded to either use case unchanged.
         */
        private var screenType: String? = null
        private var isFollowingRequest: Boolean? = null
        private var apiRequestCallback: ApiRequestCallback? = null

        fun userId(userId: Int): Builder {
            this.userId = userId
            return this
        }

        fun uid(uid: Int): Builder {
            this.uid = uid
            return this
        }

        fun screenType(screenType: String?): Builder {
            this.screenType = screenType
            return this
        }

        fun followUser(followUser: FollowUser?): Builder {
            this.followUser = followUser
            return this
        }

        fun unFollowUser(unFollowUser: UnFollowUser?): Builder {
            this.unFollowUser = unFollowUser
            return this
        }

        fun isFollowingRequest(isFollowingRequest: Boolean): Builder {
            this.isFollowingRequest = isFollowingRequest
            return this
        }

        fun apiRequestCallback(apiRequestCallback: ApiRequestCallback?): Builder {
            this.apiRequestCallback = apiRequestCallback
            return this
        }

        fun build(): UserFollowUnFollowExecute {
            return UserFollowUnFollowExecute(
                followUser, unFollowUser, userId, uid, screenType, isFollowingRequest, apiRequestCallback
            )
        }
    }
}
