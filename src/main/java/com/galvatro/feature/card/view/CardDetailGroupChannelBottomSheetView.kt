/*
 * Lists the calls that show a channel, team, channel name or loading state on a view.
 */
package com.galvatro.feature.card.view

import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.TeamListItem

interface CardDetailGroupChannelBottomSheetView {
    fun showChannel(channel: Channel?)
    fun showTeam(team: TeamListItem?)
    fun showChannelName(channelName: String?)
    fun showLoading()
}
