/*
 * Declares the callbacks a channel tab screen implements: show a loading state, show a possibly
 * null channel list, reflect the result of a follow or unfollow request, and show followers.
 */
package com.galvatro.feature.channelList.view

import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Followers
import com.galvatro.domain.model.ResponseResult

interface ChannelListTabView {

    fun showLoading()

    fun showChannels(channelList: List<Channel>?)

    fun updateChannelFollowStatus(
        channel: Channel?,
        channelTitle: String?,
        channelId: Int,
        status: Boolean,
        isFollowingRequest: Boolean,
        responseResult: ResponseResult?
    )

    fun showFollowers(followers: Followers?)

}
