/*
 * Screen callbacks for loaded cards, a changed card and a delete result.
 */
package com.galvatro.feature.offlineAccess.view

import com.galvatro.domain.model.Card

interface OfflineContentListView {
    fun showOfflineCards(cards: List<Card>?)
    fun onCardUpdated(card: Card?)
    fun onTaskDeleted(cardId: String?, isDeleteSuccessful: Boolean)
}
