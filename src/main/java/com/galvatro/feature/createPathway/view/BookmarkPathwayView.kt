/*
 * Declares the callbacks a bookmarking screen implements, so that callers can drive its loading,
 * empty and no-cards states, card lists, messages, bookmark result and back navigation.
 */
package com.galvatro.feature.createPathway.view

import android.content.Context

import com.galvatro.domain.model.Card

interface BookmarkPathwayView {
    fun showLoading()

    fun hideLoading()

    fun showSkillLimit(skillLimit: Int)

    fun showCards(cardList: List<Card>?)

    fun showMessage(message: String)

    fun showEmptyState()

    fun hideEmptyState()

    /**
     * Receives the cards together with a separate list of card ids.
     */
    fun showSelectedCards(cardList: List<Card>?, cardIdList: ArrayList<String>?)

    fun onCardBookmarked(cardData: Card?)

    fun navigateBack()

    fun getContext(): Context?

    fun showNoCards()
}
