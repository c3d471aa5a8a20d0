/*
 * Declares the callbacks a group details screen implements to show a team, its admin, full and
 * pending member lists, a comment and users. It also receives success flags from the leave,
 * delete, join, request and assign operations.
 */
package com.galvatro.feature.groupDetailsCardV2.view

import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.GroupMemberList
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User

interface GroupDetailsViewV2 {

    fun showTeam(teamListItem: TeamListItem?)

    fun showLeaveResult(isSuccess: Boolean)

    fun showAdminMembers(groupMemberList: GroupMemberList?)

    fun showDeleteResult(isSuccess: Boolean)

    fun showJoinResult(mIsJoinRequest: Boolean, isSuccess: Boolean)

    fun showRequestResult(isAcceptRequest: Boolean, isSuccess: Boolean)

    fun showAssignResult(isAssignSuccess: Boolean, mItemPosition: Int)

    fun showComment(comment: Comment?)

    fun showMemberList(groupMemberList: GroupMemberList?)

    fun showPendingMembers(groupMemberList: GroupMemberList?)

    fun showUsers(users: List<User>?)
}
