/*
 * Declares everything a combined individual and group tab screen must render: user, team, reporter
 * and channel results, and loading and empty states. It also covers messages, errors, the result
 * of creating a group and user-field values and options. Most arguments are nullable, so
 * implementations handle null.
 */
package com.galvatro.feature.shareAssignV2.view

import android.content.Context
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Reporters
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.TeamsAndIndividuals
import com.galvatro.domain.model.User
import com.galvatro.domain.model.UserFields

interface IndividualGroupTabView {
    fun showUsers(userList: List<User>?)

    /**
     * This is a separate call from hideLoading below, and implementations must provide both.
     */
    fun hideProgress()

    fun showSearchUser(searchUser: User?)

    fun showTeamsAndIndividuals(teamsAndIndividuals: TeamsAndIndividuals?)

    fun showReporters(reporters: Reporters?)

    fun showSelectedTeams(teamsAndIndividuals: TeamsAndIndividuals?)

    fun showRemovedTeams(teamsAndIndividuals: TeamsAndIndividuals?)

    fun showSearchChannel(searchChannel: Channel?)
    fun hideLoading()
    fun showLoading()
    fun showEmptyState()
    fun hideEmptyState()
    fun navigateBack()
    fun showMessage(message: String)
    fun showSkillLimit(limit: Int)
    /**
     * Nullable, so callers must check it before using it, for example to read resources.
     */
    fun getContext(): Context?
    fun showSelectedTeam(teamListItem: TeamListItem?)
    /**
     * Reports group creation as a flag together with an integer id; read the id only alongside
     * isSuccess.
     */
    fun onGroupCreated(isSuccess: Boolean, groupId: Int)
    fun showError(errorMessage: String?)
    /**
     * Values and options are separate callbacks that take the same UserFields argument.
     */
    fun showFieldValues(userFields: UserFields?)
    fun showFieldOptions(userFields: UserFields?)
}
