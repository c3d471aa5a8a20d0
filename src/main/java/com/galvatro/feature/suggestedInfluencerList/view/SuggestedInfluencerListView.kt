/*
 * Contract for the suggested-influencer screen, which list logic drives through it. It covers
 * loading and empty-state toggles, showing cards or users, messages, invite and member-list
 * results, the skill limit, and back navigation or dialog dismissal.
 */
package com.galvatro.feature.suggestedInfluencerList.view

import android.content.Context

import com.galvatro.domain.model.Card
import com.galvatro.domain.model.InviteUserGroup
import com.galvatro.domain.model.User

interface SuggestedInfluencerListView {

    fun showMessage(message: String)

    fun showLoading()

    fun hideLoading()

    fun hideEmptyState()

    fun showEmptyState()

    fun showCards(cardList: List<Card>?)

    fun getContext(): Context?

    fun navigateBack()

    fun dismissDialog()

    fun onInviteResult(isSuccess: Boolean, inviteUserGroup: InviteUserGroup?)

    fun onUserListUpdated(isMemberRemoved: Boolean?, selectedUserList: List<User>?)

    fun showSkillLimit(skillLimit: Int)

    fun showInfluencers(influencers: List<User>?)

    fun showNoInternetMessage()

}
