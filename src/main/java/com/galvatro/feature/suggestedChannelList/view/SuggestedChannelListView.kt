/*
 * Display contract a presenter drives, covering full-screen and load-more progress, the empty
 * state, the channel list, messages, back navigation and a selection-limit notice.
 */
package com.galvatro.feature.suggestedChannelList.view

import android.content.Context

import com.galvatro.domain.model.Channel

interface SuggestedChannelListView {

    fun getContext(): Context?

    fun showLoading()
    fun hideLoading()
    fun hideLoadMoreProgress()
    fun navigateBack()
    fun showMessage(message: String)
    fun showEmptyState()
    fun hideEmptyState()
    fun showChannels(channelList: List<Channel>?)
    fun showSkillLimit(mSelectedChannelLimit: Int)
}
