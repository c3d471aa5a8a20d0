/*
 * Declares the callbacks a channel list screen implements. It has the same loading, channel,
 * follow-status and followers callbacks as ChannelListTabView, and adds an empty state and
 * structured items, which are a nullable map from string keys to maps from string keys to Card.
 */
package com.galvatro.feature.channelList.view

import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Followers
import com.galvatro.domain.model.ResponseResult

interface ChannelListView {

    fun showLoading()

    fun showEmptyState()

    fun showStructuredItems(structuredItem: Map<String, Map<String, Card>>?)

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
