/*
 * Callbacks the screen implements so its presenter and host can show loading, assignment results,
 * errors, messages and empty states.
 */
package com.galvatro.feature.myLearningPlan.view

import android.content.Context
import com.galvatro.domain.model.AssignmentCollection

interface MyLearningPlanView {
    fun showSkillLimit(skillLimit: Int)

    fun showMessageToast(message: String)

    fun showEmptyState()

    fun hideEmptyState2()

    fun navigateBack()

    fun getContext2(): Context?

    fun showError(errorMessage: String?)

    fun showLoading()

    fun hideLoading()

    fun showAssignments(assignmentCollection: AssignmentCollection?)
}
