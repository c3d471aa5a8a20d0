/*
 * Declares what the create-forum-post screen must show and do: loading and empty states, messages,
 * the attachment preview, the user list and skill limit, plus resetting the form and navigating
 * back.
 */
package com.galvatro.feature.createForumPost.view

import android.content.Context
import com.galvatro.domain.model.FileResource
import com.galvatro.domain.model.ForumPost
import com.galvatro.domain.model.User

interface CreateForumPostView {

    fun showLoading()

    fun hideLoading()

    fun showMessage(message: String)

    fun showAttachment(fileResource: FileResource?)

    fun newForumPost(forumPost: ForumPost?)

    fun getViewContext(): Context

    fun showEmptyState()

    fun hideEmptyState()

    fun showSkillLimit(skillLimit: Int)

    fun showUsers(users: List<User>?)

    fun handleApiStatus(checkAPIStatus: Boolean)

    fun resetForm()

    fun navigateBack()
}
