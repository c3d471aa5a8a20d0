/*
 * Callbacks a screen implements to show an assignment card or an error.
 */
package com.galvatro.feature.assignment.view

import com.galvatro.domain.model.Card

interface AssignmentView {
    fun showCard(card: Card?)
    fun showError(errorMessage: String?)
}
