/*
 * Declares what a presenter can ask the group member screen to do. It covers the loading, empty
 * and content states, messages, member and card lists, and invite and removal results. It also
 * covers the skill limit, network and load-more errors, going back, and getting a Context.
 */
package com.galvatro.feature.groupMemberListV3.view

import android.content.Context

import com.galvatro.domain.model.Card
import com.galvatro.domain.model.InviteUserGroup
import com.galvatro.domain.model.User

interface GroupMemberListV3View {
    fun showLoading()
    fun hideLoading()
    fun showEmptyState()
    fun hideEmptyState()
    fun showMessage(message: String)
    fun showInfluencers(influencers: List<User>?)
    fun showCardList(cardList: List<Card>?)
    fun navigateBack()
    fun getViewContext(): Context?
    fun showInviteResult(isSuccess: Boolean, inviteUserGroup: InviteUserGroup?)
    fun showInviteUpdateResult(isSuccess: Boolean, inviteUserGroup: InviteUserGroup?)
    fun showContent()
    fun showMemberRemoved(isMemberRemoved: Boolean?, selectedUserList: List<User>?)
    fun showSkillLimit(max: Int)
    fun showNetworkError()
    fun onLoadMoreError()
}
