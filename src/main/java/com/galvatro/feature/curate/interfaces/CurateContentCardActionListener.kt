package com.galvatro.feature.curate.interfaces

import com.galvatro.domain.model.Card

/**
 * Actions a curator takes on a card in the curate list: reset it to its earlier state, reject it
 * (the reason is asked for and handed back through the callback), accept it, block it with a
 * comment, or open it.
 */
interface CurateContentCardActionListener {

    fun onCardReset(card: Card?)

    fun onCardRejectRequested(card: Card, rejectReasonCallback: RejectReasonCallback)

    fun onCardAccepted(card: Card)

    fun onCardBlocked(card: Card, comment: String)

    fun onCardClicked(card: Card)
}
