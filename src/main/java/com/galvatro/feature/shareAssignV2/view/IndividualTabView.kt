/*
 * Declares the same callbacks as IndividualGroupTabView, in a different order, for an individual
 * tab screen. It covers users, teams, reporters and channels, as well as loading, empty states,
 * messages, errors, group creation and user-field values and options. Most arguments are nullable.
 */
package com.galvatro.feature.shareAssignV2.view

import android.content.Context
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Reporters
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.TeamsAndIndividuals
import com.galvatro.domain.model.User
import com.galvatro.domain.model.UserFields

interface IndividualTabView {
    /**
     * Takes a single nullable team item, unlike showSelectedTeams, which takes a whole
     * TeamsAndIndividuals.
     */
    fun showSelectedTeam(teamListItem: TeamListItem?)
    fun showUsers(userList: List<User>?)

    fun hideProgress()

    fun showSearchUser(searchUser: User?)

    fun showTeamsAndIndividuals(teamsAndIndividuals: TeamsAndIndividuals?)

    fun showReporters(reporters: Reporters?)

    fun showSelectedTeams(teamsAndIndividuals: TeamsAndIndividuals?)

    fun showRemovedTeams(teamsAndIndividuals: TeamsAndIndividuals?)

    fun showSearchChannel(searchChannel: Channel?)

    /**
     * Nullable, so callers must check it before using it.
     */
    fun getContext(): Context?
    fun hideLoading()
    fun showEmptyState()
    fun hideEmptyState()
    fun navigateBack()
    fun showMessage(message: String)
    fun showSkillLimit(limit: Int)
    /**
     * Group creation arrives as a success flag plus an integer id; interpret the id only together
     * with isSuccess.
     */
    fun onGroupCreated(isSuccess: Boolean, groupId: Int)
    fun showError(errorMessage: String?)
    fun showLoading()
    fun showFieldValues(userFields: UserFields?)
    fun showFieldOptions(userFields: UserFields?)
}
