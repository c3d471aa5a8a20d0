/*
 * Declares the calls a multi-question quiz screen offers: loading and empty-state toggles, quiz
 * display, a remaining-count limit, messages and back navigation.
 */
package com.galvatro.feature.quiz.view

import android.content.Context
import com.galvatro.domain.model.MultiQuizCard

interface MultiQuestionQuizConsumptionView {

    fun showLoading()
    fun hideLoading()
    fun showQuiz(multiQuizCard: MultiQuizCard)
    fun showSkillLimit(remaining: Int)
    fun showEmptyState()
    fun hideEmptyState()
    fun navigateBack()
    fun showMessage(message: String)
    /**
     * Nullable, so callers must check for null.
     */
    fun getViewContext(): Context?
    fun showContent()
}
