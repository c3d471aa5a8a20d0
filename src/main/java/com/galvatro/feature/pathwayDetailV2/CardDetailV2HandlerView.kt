/*
 * Callbacks a card detail screen implements to show an error, the loaded card and its refreshed
 * actions.
 */
package com.galvatro.feature.pathwayDetailV2

interface CardDetailV2HandlerView {
    fun showError(errorMsg: String?)
    fun showCardDetails()
    fun refreshCardActions()
}
