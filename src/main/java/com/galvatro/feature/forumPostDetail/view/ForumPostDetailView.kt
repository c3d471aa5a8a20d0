/*
 * Contract a forum post detail screen implements: loading and empty-state toggles, comment and
 * user lists, single added comments, messages, errors, a skill limit, back navigation and its
 * Android Context.
 */
package com.galvatro.feature.forumPostDetail.view

import android.content.Context

import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.User

interface ForumPostDetailView {
    fun showCheckApiStatus(checkAPIStatus: Boolean)
    fun addComment(comment: Comment?)
    fun showError()
    fun hideLoading()
    fun getViewContext(): Context
    fun showComments(commentsCollection: List<Comment>?)
    fun hideEmptyState()
    fun showEmptyState()
    fun showSkillLimit(skillLimit: Int)
    fun navigateBack()
    fun showUsers(users: List<User>?)
    fun showMessage(message: String)
    fun showLoading()
}
