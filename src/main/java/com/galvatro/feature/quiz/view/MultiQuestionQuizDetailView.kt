/*
 * Extends CardDetailCommonView with quiz detail display calls for cards, messages, warnings, load
 * errors, throwables and completion.
 */
package com.galvatro.feature.quiz.view

import com.galvatro.domain.model.Card
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.feature.card.CardDetailCommonView

interface MultiQuestionQuizDetailView : CardDetailCommonView {

    fun showCard(card: Card?)
    fun showErrorMessage(message: String?)
    fun showInfoMessage(message: String?)
    fun showSuccessMessage(message: String?)
    /**
     * Redeclared without a body, so every implementer must define it.
     */
    override fun onCardDeleted(cardId: String)
    override fun onSubscribeSuccess()

    fun showLoadError(t: Throwable?)

    fun showWarning(message: String)

    fun showCompletion(card: Card?, markAsComplete: MarkAsComplete?)
    fun showThrowable(t: Throwable)
}
