/*
 * Callbacks the presenter uses to toggle loading and display a card.
 */
package com.galvatro.feature.pathwayConsumptionV2

import com.galvatro.domain.model.Card

interface PathwayConsumptionV2View {
    fun showCard(card: Card?)

    fun showError(error: String?)

    fun hideLoading()

    fun showLoading()
}
