/*
 * Contract that a suggested-stream screen implements so its logic can push the card list, loading,
 * empty and retry states, messages and per-card official, completed and skill-limit changes.
 */
package com.galvatro.feature.suggestedStreamList.view

import android.content.Context
import com.galvatro.domain.model.Card

interface SuggestedStreamListView {

    fun showCards(videoStreamCardCollection: List<Card>?)

    fun showMessage(message: String)

    fun showRetry()

    fun showLoading()

    fun hideLoading()

    fun showEmptyState()

    fun hideEmptyState()

    fun getContext(): Context?

    fun navigateBack()

    fun setCardOfficial(card: Card?, isOfficial: Boolean)

    fun showSkillLimit(limitSkill: Int)

    fun setCardCompleted(card: Card?, isMarkAsCompleteRequest: Boolean)
}
