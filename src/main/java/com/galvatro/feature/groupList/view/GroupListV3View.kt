/*
 * Declares what a group list screen must do: toggle loading, refreshing and empty states, show
 * groups or members, show messages, go back, and report member add or remove results for a group
 * id.
 */
package com.galvatro.feature.groupList.view

import android.content.Context
import com.galvatro.domain.model.GroupMemberList
import com.galvatro.domain.model.TeamsAndIndividuals

interface GroupListV3View {
    /**
     * The return type is nullable, so callers must handle a missing Context.
     */
    fun getContext(): Context?
    fun showLoading()
    fun hideLoading()
    fun showGroupList(groupListCollection: TeamsAndIndividuals?)
    fun showEmptyState()
    fun hideEmptyState()
    fun navigateBack()
    fun showMessage(message: String?)
    fun hideRefreshing()
    fun showGroupMembers(groupMemberList: GroupMemberList?)
    fun showSkillLimit(execptionFlag: Int)
    /**
     * The group id tells the implementer which group the result belongs to.
     */
    fun onMemberAddResult(isSuccess: Boolean, groupId: Int)
    fun onMemberRemoveResult(isSuccess: Boolean, groupId: Int)
    fun showGroupListCollection(groupListCollection: TeamsAndIndividuals?)
}
