/*
 * Callbacks through which a channel detail screen receives one channel and its card list, both
 * nullable.
 */
package com.galvatro.feature.podcast

import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel

interface PodCastExplorerChannelDetailView {
    fun showChannel(channel: Channel?)
    fun showChannelCards(channelCardList: List<Card>?)
}
