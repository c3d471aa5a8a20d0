/*
 * Defines the screen operations an implementing view exposes for the ed-bot feature. They cover
 * loading and empty-state toggles, chat-list updates, search display, opening cards and delete
 * feedback, plus accessors for context and the session service.
 */
package com.galvatro.feature.edBot.view

import android.content.Context
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.EdBotChatItem
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail
import com.galvatro.domain.service.SessionManagerService

interface EdBotView {

    fun navigateBack()
    /**
     * Can return null, so callers must check it before use.
     */
    fun getContext() : Context?

    fun showUserInterests(userInterest: List<String?>?)
    fun showSearchQuery(query: String?)
    fun showSearchResult(searchResult: List<Card>?)

    fun showLoading()
    fun hideLoading()
    fun showEmptyState()

    fun hideEmptyState()
    fun showMessageToast(message: String)
    fun getSessionManagerService(): SessionManagerService?
    fun scrollToBottom()
    fun openCard(cardId: String?)
    fun showSkillLimit(skillLimit : Int)
    fun showChatItems(edBotChatItems: List<EdBotChatItem>?)
    fun removeChatItem(edBotChatItem: EdBotChatItem?)
    fun showOfficialCard(card: Card?, isOfficial: Boolean)
    fun showChatItemForCard(chatItem: EdBotChatItem?, card: Card?)
    /**
     * Receives both the success and failure texts along with the card and its analytics detail.
     */
    fun showDeleteChatResult(card: Card?, contentAnalytics: PathwayJourneyAnalyticsDetail?, deletedSuccessfulMessage: String?, deletedFailedMessage: String?)
}
