/*
 * Declares the display callbacks for a group tab. It has the same eight members as
 * DirectReportsTabView, and every model argument is nullable, so implementations must handle null.
 */
package com.galvatro.feature.shareAssignV2.view

import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Reporters
import com.galvatro.domain.model.TeamsAndIndividuals
import com.galvatro.domain.model.User

interface GroupTabView {
    fun hideProgress()
    fun showSearchUser(searchUser: User?)
    fun showUsers(userList: List<User>?)
    fun showTeamsAndIndividuals(teamsAndIndividuals: TeamsAndIndividuals?)
    fun showSearchChannel(searchChannel: Channel?)
    fun showReporters(reporters: Reporters?)
    fun showSelectedTeams(teamsAndIndividuals: TeamsAndIndividuals?)
    fun showRemovedTeams(teamsAndIndividuals: TeamsAndIndividuals?)
}
