/*
 * Callbacks that report how card creation ended: an error message, success, or progress dismissal.
 */
package com.galvatro.feature.cardCreation.listeners

interface CreateCardHandlerView {
    fun showError(errorMsg: String?)
    fun onCardCreated()
    fun dismissProgress()
}
