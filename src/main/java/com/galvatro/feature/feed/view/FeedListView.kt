/*
 * Declares the callbacks a feed screen offers its presenter: loading and empty-state toggles,
 * showing the card list, updating or removing single cards, skill limits, card details and back
 * navigation.
 */
package com.galvatro.feature.feed.view

import android.content.Context

import com.galvatro.domain.model.Card

/**
 * Feed list view in MVP. Responsibility - All UI logic
 */
interface FeedListView {


    fun showMessage(message: String)

    fun showCards(feedModelCollection: List<Card>?)

    fun showLoading()

    fun hideLoading()

    fun showEmptyState()

    fun hideEmptyState()

    fun showSkillLimit(skillLimit: Int)

    fun showCardDetails(card: Card?)

    fun updateCardAt(card: Card?, position: Int)

    fun removeCard(card: Card?)

    /**
     * Returns a nullable Context, so callers must handle a view that has none.
     */
    fun getContext(): Context?

    fun navigateBack()

    fun onCardClicked(card: Card?)

}
