/*
 * Callbacks the leaderboard presenter uses to push loading, empty, error and result states to the
 * screen. A null argument to showGroupDetails or showGroupList also stands for a failed request.
 */
package com.galvatro.feature.leaderboard.view

import android.content.Context

import com.galvatro.domain.model.LeaderBoard
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.TeamsAndIndividuals

/**
 * LeaderBoard View
 */
interface LeaderBoardView {
    fun showEmptyState()
    fun hideEmptyState()
    fun showGroupDetails(data: TeamListItem?)
    fun showNetworkErrorState()
    fun showLeaderBoard(leaderBoardCollection: LeaderBoard?)
    fun showSkillLimit(skillLimit: Int)
    fun navigateBack()
    fun showLoading()
    fun hideLoading()
    fun showGroupList(groupList: TeamsAndIndividuals?)
    fun showMessage(message: String)
    fun getViewContext(): Context
}
