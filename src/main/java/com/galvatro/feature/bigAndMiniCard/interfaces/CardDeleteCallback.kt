package com.galvatro.feature.bigAndMiniCard.interfaces

/**
 * Told by a card list after it removed a deleted card: onCardDeleted while cards remain,
 * onAllCardsDeleted once the last one is gone. Both do nothing unless overridden.
 */
interface CardDeleteCallback {
    fun onCardDeleted() {}

    fun onAllCardsDeleted() {}
}
