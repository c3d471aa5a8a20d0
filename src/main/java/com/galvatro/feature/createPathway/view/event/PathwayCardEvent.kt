/*
 * Mutable event holder carrying one card or a list of cards, optional labels, and an action string
 * matching one of the constants below.
 */
package com.galvatro.feature.createPathway.view.event

import com.galvatro.domain.model.Card

class PathwayCardEvent {

    var card: Card? = null

    var cards: List<Card>? = null

    var labels: MutableList<String>? = null

    var action: String? = null

    companion object {
        const val ADD_ACTION: String = "add"

        const val UPDATE_ACTION: String = "update"

        const val DELETE_ACTION: String = "delete"
    }
}
