/*
 * Declares the callbacks that a create-or-edit-group screen offers to whatever drives it. They
 * report loading, errors, warnings and info, and the results of invites, member additions,
 * removals and updates. They also deliver group member and team data to display, toggle the empty
 * state and navigate back.
 */
package com.galvatro.feature.createGroup.view

import android.content.Context
import com.galvatro.domain.model.GroupMemberList
import com.galvatro.domain.model.InviteUserGroup
import com.galvatro.domain.model.TeamListItem

interface CreateGroupView {
    fun showError(errorMessage: String?)

    fun onInviteResult(
        isSuccess: Boolean,
        inviteUserGroup: InviteUserGroup
    )

    fun onUsersAdded(
        userIds: List<Int>,
        groupId: Int
    )

    fun showGroupMembers(groupMemberList: GroupMemberList?)

    fun showTeamDetails(teamListItem: TeamListItem?)

    fun navigateBack()

    fun showTeamUpdated(teamListItem: TeamListItem?)

    fun showInfo(message: String?)

    fun hideLoading()

    /**
     * The return type is nullable, so callers that need a Context must handle the case where none
     * is available.
     */
    fun getContext(): Context?

    fun showEmptyState()

    fun hideEmptyState()

    fun showSelectedTeam(teamListItem: TeamListItem?)

    fun showSkillLimit(limit: Int)

    fun refreshView()

    fun linkChannelToGroup(
        channelId: Int,
        groupId: Int
    )

    fun onUpdateResult(isSuccess: Boolean)

    fun showToast(message: String?)

    fun onUsersRemoved(
        userIds: List<Int>?,
        groupId: Int
    )

    fun showMessage(message: String)

    fun showCreateError(errorMessage: String?)

    fun showLoading()

    fun showWarning(message: String?)
}
