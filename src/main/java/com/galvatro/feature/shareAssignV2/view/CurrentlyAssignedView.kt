/*
 * Declares what a screen showing assigned teams must offer: loading and empty-state toggles,
 * messages, a skill limit and back navigation.
 */
package com.galvatro.feature.shareAssignV2.view

import android.content.Context
import com.galvatro.domain.model.TeamsAndIndividuals

interface CurrentlyAssignedView {
    /**
     * Nullable, so callers must handle a missing context.
     */
    fun getContext(): Context?
    fun navigateBack()
    fun showAssignedTeams(teamsAndIndividuals: TeamsAndIndividuals?)
    fun showLoading()
    fun hideLoading()
    fun showEmptyState()
    fun hideEmptyState()
    fun setRemoveVisible(isRemove: Boolean)
    fun showMessage(message: String)
    fun showSkillLimit(limit: Int)
}
