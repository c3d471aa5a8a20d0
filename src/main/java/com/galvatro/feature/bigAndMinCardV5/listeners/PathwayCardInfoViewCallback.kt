package com.galvatro.feature.bigAndMinCardV5.listeners

import com.galvatro.domain.model.Card

/**
 * Receives the details of a pathway (or journey) card loaded for its card view.
 */
interface PathwayCardInfoViewCallback {

    fun onPathwayCardInfoLoaded(card: Card?)

    fun onPathwayCardInfoFailed(throwable: Throwable)
}
