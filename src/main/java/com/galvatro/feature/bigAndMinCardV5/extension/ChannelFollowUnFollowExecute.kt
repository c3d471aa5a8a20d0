/*
 * Sends either a channel follow or a channel unfollow request through one of two injected use
 * cases, passing a CommonFollowUnFollowSubscription built from the chosen action and the callback.
 * Instances are put together with the nested Builder, whose build copies its current values into
 * the constructor, so one Builder can yield several instances. execute must be called after
 * isFollowingRequest holds a value; a null flag, or a null use case for the chosen branch, means
 * no request is sent.
 */
package com.galvatro.feature.bigAndMinCardV5.extension

import com.galvatro.domain.feature.channel.interactor.FollowChannel
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback

/**
 * Follows (isFollowingRequest true) or unfollows a channel for the user uid, and reports the
 * result to the callback with the action it was made for.
 */
class ChannelFollowUnFollowExecute(
    private var followChannel: FollowChannel?,
    private var unFollowChannel: UnFollowChannel?,
    var channelId: Int,
    var uid: Int,
    var isFollowingRequest: Boolean?,
    var apiRequestCallback: ApiRequestCallback?
) {

    /**
     * Does nothing until the action was set.
     */
    fun execute() {
        val followRequest = isFollowingRequest ?: return
        // The local copy is handed to the subscription, so the action reported later matches the
        // branch taken below even if the var property changes after this point.
        val subscription = CommonFollowUnFollowSubscription(followRequest, apiRequestCallback)
        if (followRequest) {
            // A null use case skips the call and leaves the subscription unused.
            followChannel?.subscribeFollowChannel(subscription, channelId, uid)
        } else {
            unFollowChannel?.subscribeUnfollow(subscription, channelId, uid)
        }
    }

    class Builder {
        private var followChannel: FollowChannel? = null
        private var unFollowChannel: UnFollowChannel? = null
        /**
         * Left at 0 when never set; build does no check, so an unset channelId reaches the use
         * case as 0.
         */
        private var channelId: Int = 0
        private var uid: Int = 0
        /**
         * Stays null until isFollowingRequest is called, and an instance built from that state
         * returns from execute at once.
         */
        private var isFollowingRequest: Boolean? = null
        private var apiRequestCallback: ApiRequestCallback? = null

        fun channelId(channelId: Int): Builder {
            this.channelId = channelId
            return this
        }

        fun uid(uid: Int): Builder {
            this.uid = uid
            return this
        }

        fun followChannel(followChannel: FollowChannel?): Builder {
            this.followChannel = followChannel
            return this
        }

        fun unFollowChannel(unFollowChannel: UnFollowChannel?): Builder {
            this.unFollowChannel = unFollowChannel
            return this
        }

        /**
         * Takes a non-null Boolean, so once set the flag cannot be put back to null through this
         * Builder.
         */
        fun isFollowingRequest(isFollowingRequest: Boolean): Builder {
            this.isFollowingRequest = isFollowingRequest
            return this
        }

        fun apiRequestCallback(apiRequestCallback: ApiRequestCallback?): Builder {
            this.apiRequestCallback = apiRequestCallback
            return this
        }

        fun build(): ChannelFollowUnFollowExecute {
            return ChannelFollowUnFollowExecute(
                followChannel, unFollowChannel, channelId, uid, isFollowingRequest, apiRequestCallback
            )
        }
    }
}
