/*
 * Callbacks a presenter drives to show pitch cards, channels and a feed, switch loading and empty
 * states, report a skill-try limit, react to card clicks, navigate back and show messages, with
 * viewContext giving the presenter a Context.
 */
package com.galvatro.feature.perfectPitch.view

import android.content.Context
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel

interface PitchCardListView {
    fun showCards(cardCollection: List<Card>?)
    fun showEmptyState()
    fun hideEmptyState()
    fun showChannels(channels: List<Channel>?)
    fun showFeed(feedModelCollection: Collection<Card?>?)
    fun showLoading()
    fun hideLoading()
    fun viewContext(): Context
    fun showSkillLimit(tries: Int)
    fun onCardClicked(card: Card?, position: Int)
    fun navigateBack()
    fun showMessage(message: String)

}
