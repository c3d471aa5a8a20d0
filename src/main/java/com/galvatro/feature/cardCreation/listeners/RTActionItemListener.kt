package com.galvatro.feature.cardCreation.listeners

/**
 * Told when the rich-text options bar's action items are tapped: the upload (attach) item, or the
 * done item that closes the options.
 */
interface RTActionItemListener {
    fun uploadActionItemClick()
    fun actionItemClick()
}
