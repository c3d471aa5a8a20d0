package com.galvatro.feature.pathwayConsumptionV2

import com.galvatro.domain.model.Card

/**
 * What a pathway or journey consumption screen asks of the card shown in it: open the card's
 * three-dot menu, or mark the card complete (which the card hands to its rating part).
 */
interface ConsumptionActivityListener {
    fun onThreeDotViewClick()
    fun onMarkCardAsComplete(card: Card?)
}
